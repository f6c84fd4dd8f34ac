package com.download.library;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Downloader library (com.download.library), which is not served here: starts
 * downloads (with OkHttp, on background threads) and pauses, resumes and reports them by URL.
 */
public final class DownloadImpl {

    private static final DownloadImpl INSTANCE = new DownloadImpl();

    private final ConcurrentHashMap<String, DownloadTask> mTasks = new ConcurrentHashMap<>();
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    private DownloadImpl() {
    }

    public static DownloadImpl getInstance() {
        return INSTANCE;
    }

    public ResourceRequest with(Context context) {
        return new ResourceRequest(context);
    }

    public ResourceRequest with(Context context, String url) {
        return new ResourceRequest(context).url(url);
    }

    void enqueue(DownloadTask task) {
        mTasks.put(task.mUrl, task);
        task.mStatus = DownloadTask.STATUS_PENDING;
        mExecutor.execute(task::run);
    }

    /**
     * Called by a task that ended (done or failed).
     */
    void remove(DownloadTask task) {
        mTasks.remove(task.mUrl, task);
    }

    /**
     * Whether the URL is waiting or downloading.
     */
    public boolean exist(String url) {
        DownloadTask task = mTasks.get(url);
        return task != null && task.mStatus != DownloadTask.STATUS_PAUSED;
    }

    public boolean isRunning(String url) {
        DownloadTask task = mTasks.get(url);
        return task != null && task.mStatus == DownloadTask.STATUS_RUNNING;
    }

    public boolean isPaused(String url) {
        DownloadTask task = mTasks.get(url);
        return task != null && task.mStatus == DownloadTask.STATUS_PAUSED;
    }

    /**
     * Stops the download, keeping what is in the file for resume.
     */
    public void pause(String url) {
        DownloadTask task = mTasks.get(url);
        if (task != null) {
            task.pause();
        }
    }

    /**
     * Goes on with a paused download from where it stopped.
     */
    public void resume(String url) {
        DownloadTask task = mTasks.get(url);
        if (task != null && task.mStatus == DownloadTask.STATUS_PAUSED) {
            enqueue(task);
        }
    }
}
