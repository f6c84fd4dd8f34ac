package com.download.library;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the Downloader library (com.download.library), which is not served here: builds
 * one download, started by enqueue.
 */
public class ResourceRequest {

    private final DownloadTask mTask;

    ResourceRequest(Context context) {
        mTask = new DownloadTask(context.getApplicationContext());
    }

    public ResourceRequest url(String url) {
        mTask.mUrl = url;
        return this;
    }

    /**
     * Where the file goes, and the FileProvider authority used to open it.
     */
    public ResourceRequest target(File file, String authority) {
        mTask.mFile = file;
        mTask.mAuthority = authority;
        return this;
    }

    /**
     * Whether the library would show a progress notification; this stand-in shows none.
     */
    public ResourceRequest setEnableIndicator(boolean enableIndicator) {
        return this;
    }

    /**
     * Opens the downloaded file (ACTION_VIEW) unless the listener's onResult returns true.
     */
    public ResourceRequest autoOpenIgnoreMD5() {
        mTask.mAutoOpen = true;
        return this;
    }

    public ResourceRequest setDownloadListenerAdapter(DownloadListenerAdapter listener) {
        mTask.mListener = listener;
        return this;
    }

    public void enqueue() {
        DownloadImpl.getInstance().enqueue(mTask);
    }

    public void enqueue(DownloadListenerAdapter listener) {
        setDownloadListenerAdapter(listener);
        enqueue();
    }
}
