/*
 * Contract for downloads keyed by URL: state queries, start, pause and resume, plus per-URL
 * listeners. In the implementation shown, listeners get a start event, progress as a fraction from
 * 0 to 1, and a final result that carries no outcome.
 */
package com.github.norlelin.service;

/**
 * 下载
 */
public interface IDownloadManager {

    boolean isPaused(String url);

    boolean exist(String url);

    boolean isRunning(String url);

    float getProgress(String url);

    void start(String url, String fileName,IDownloadListener iDownloadListener) throws Exception;

    void pause(String url);

    void resume(String url);


    void addDownloadListener(String url, IDownloadListener iDownloadListener);

    void removeDownloadListener(String url, IDownloadListener iDownloadListener);


    interface IDownloadListener {
        void onStart();

        void onProgress(float progress);

        void onResult();
    }
}
