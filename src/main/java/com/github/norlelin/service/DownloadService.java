/*
 * Keeps one process-wide download manager on top of the DownloadImpl library and tracks progress
 * and listeners per URL. Callers get it through getDownloadManager, which also starts this unbound
 * service when the ActivityManager does not list it as running. The static instance is built
 * lazily and dropped in onDestroy, so the next call creates a new one with empty maps. start
 * enqueues a download whose adapter writes each progress fraction into progressMap and forwards
 * start, progress and result events to the listeners stored for that URL in listenerMap.
 */
package com.github.norlelin.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.Extra;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadService extends Service {

    /**
     * Null until the first getDownloadManager call, and null again after onDestroy.
     */
    public static IDownloadManager downloadManager;

    public DownloadService() {
    }

    /**
     * Starting the service does not wait for it to run. The manager is created right away and
     * keeps only the application context, so it holds no activity.
     */
    public static IDownloadManager getDownloadManager(Context context) {
        //先启动服务
        if (!isServiceRunning(context)) {
            context.startService(new Intent(context, DownloadService.class));
        }
        if (downloadManager == null) {
            downloadManager = new DownloadManagerImpl(context.getApplicationContext());
        }
        return downloadManager;
    }

    /**
     * 判断某个服务是否正在运行的方法
     *
     */
    private static boolean isServiceRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole list. A match is made by fully qualified class
        // name, and a null or empty list counts as not running, which leads to a startService
        // call.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);

        if (serviceList == null || serviceList.size() == 0) {
            return false;
        }

        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(DownloadService.class.getName())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it lives only as a started service.
        return null;
    }

    @Override
    public void onDestroy() {
        // The progress and listeners recorded by the old manager are discarded with it.
        if (downloadManager != null) {
            downloadManager = null;
        }
        super.onDestroy();
    }

    private static class DownloadManagerImpl implements IDownloadManager {
        private Context context;
        /**
         * Last known fraction from 0 to 1 for each URL. onStart and onProgress set it, and it is
         * removed 100 ms after onResult.
         */
        private ConcurrentHashMap<String, Float> progressMap = new ConcurrentHashMap<>();
        /**
         * The lists are CopyOnWriteArrayList, so callbacks can iterate them while listeners are
         * added or removed.
         */
        private ConcurrentHashMap<String, List<IDownloadListener>> listenerMap = new ConcurrentHashMap<>();

        DownloadManagerImpl(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public boolean isPaused(String url) {
            return DownloadImpl.getInstance().isPaused(url);
        }

        @Override
        public boolean exist(String url) {
            // A URL counts as present if the library knows it or reports it as paused or running.
            return DownloadImpl.getInstance().exist(url) || isPaused(url) || isRunning(url);
        }

        @Override
        public boolean isRunning(String url) {
            return DownloadImpl.getInstance().isRunning(url);
        }

        @Override
        public float getProgress(String url) {
            Float f = progressMap.get(url);
            if (f != null) {
                return f;
            } else {
                return 0;
            }
        }

        @Override
        public void start(String url , String fileName, IDownloadListener iDownloadListener) throws Exception {
            // Prefers the app's external downloads directory. When that is null it falls back to a
            // fixed folder under the external storage root.
            File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (file == null) {
                String rootPath = Environment.getExternalStorageDirectory() + File.separator + "com.lwwl.app.youxi05" + File.separator
                        + "download" + File.separator;
                file = new File(rootPath);
            }
            // If the folder is missing and cannot be made, a RuntimeException carrying its path is
            // thrown before anything is enqueued.
            if (!file.exists() && !file.mkdirs()) {
                throw new RuntimeException("创建下载文件夹失败，" + file.getAbsolutePath());
            }

            // The target is the folder, then "/", then fileName. Two starts with the same fileName
            // therefore write to the same path. The authority string is passed as the file
            // provider for the target.
            DownloadImpl.getInstance()
                    .with(context, url)
                    .target(new File(file.getAbsolutePath() + "/" + fileName) , "com.lwwl.app.youxi05.fileProvider")
                    .setEnableIndicator(true)
                    .autoOpenIgnoreMD5()
                    .setDownloadListenerAdapter(new DownloadListenerAdapter() {
                        @Override
                        public void onProgress(String url, long downloaded, long length, long usedTime) {
                            super.onProgress(url, downloaded, length, usedTime);
                            // Example: 512 of 2048 bytes gives 0.25. A length of 0 or less reports
                            // 0 instead of dividing by zero.
                            float f = length > 0 ? downloaded / (float) length : 0;
                            progressMap.put(url, f);
                            List<IDownloadListener> downloadListeners = listenerMap.get(url);
                            if (downloadListeners != null) {
                                for (IDownloadListener listener : downloadListeners) {
                                    listener.onProgress(f);
                                }
                            }
                        }

                        @Override
                        public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
                            // new Handler() uses the calling thread's Looper, so this callback
                            // must arrive on a thread that has one. The entry is cleared and
                            // listeners are told 100 ms later. onResult reaches them whether or
                            // not the download failed, since throwable is not passed on. They stay
                            // registered afterward.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progressMap.remove(url);
                                    List<IDownloadListener> downloadListeners = listenerMap.get(url);
                                    if (downloadListeners != null) {
                                        for (IDownloadListener listener : downloadListeners) {
                                            listener.onResult();
                                        }
                                    }
                                }
                            }, 100);
                            return super.onResult(throwable, path, url, extra);
                        }

                        @Override
                        public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
                            super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra);
                            // Resets progress to 0 so a restarted URL does not show an old
                            // fraction.
                            progressMap.put(url, 0.f);
                            List<IDownloadListener> downloadListeners = listenerMap.get(url);
                            if (downloadListeners != null) {
                                for (IDownloadListener listener : downloadListeners) {
                                    listener.onStart();
                                }
                            }
                        }
                    })
                    .enqueue();
            // The caller's listener joins any already stored for this URL. It is registered after
            // enqueue, so it only receives events fired after this line.
            addDownloadListener(url, iDownloadListener);
        }


        @Override
        public void pause(String url) {
            DownloadImpl.getInstance().pause(url);
        }

        @Override
        public void resume(String url) {
            DownloadImpl.getInstance().resume(url);
        }


        @Override
        public void addDownloadListener(String url, IDownloadListener iDownloadListener) {
            // Creates the URL's list when the first listener arrives. The contains check, which
            // compares by equals, keeps each listener at most once per URL.
            List<IDownloadListener> downloadListener = listenerMap.get(url);
            if (downloadListener == null) {
                downloadListener = new CopyOnWriteArrayList<>();
                listenerMap.put(url, downloadListener);
            }
            if (!downloadListener.contains(iDownloadListener)) {
                downloadListener.add(iDownloadListener);
            }
        }

        @Override
        public void removeDownloadListener(String url, IDownloadListener iDownloadListener) {
            // An unknown URL is ignored. Removing the last listener drops the URL's entry, so a
            // later add starts a new list.
            List<IDownloadListener> downloadListener = listenerMap.get(url);
            if (downloadListener != null) {
                downloadListener.remove(iDownloadListener);
                if (downloadListener.size() == 0) {
                    listenerMap.remove(url);
                }
            }
        }
    }

}
