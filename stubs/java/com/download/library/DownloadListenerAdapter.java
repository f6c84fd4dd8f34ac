package com.download.library;

import android.net.Uri;

/**
 * Stand-in for the Downloader library (com.download.library), which is not served here: the
 * callbacks of one download, all called on the main thread.
 */
public class DownloadListenerAdapter {

    /**
     * The server answered; contentLength is -1 when unknown.
     */
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
    }

    /**
     * @param downloaded bytes in the file so far
     * @param length     total bytes, -1 when unknown
     * @param usedTime   milliseconds since the download started
     */
    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    /**
     * The download ended: throwable is null on success, when path is the file's Uri.
     *
     * @return true when handled; false lets an autoOpen download open the file
     */
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
