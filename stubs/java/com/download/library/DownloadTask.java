package com.download.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the Downloader library (com.download.library), which is not served here: one
 * download, run on a background thread. It streams the URL into the target file (going on from
 * the file's length with a Range request after a pause) and reports start, progress (at most
 * every 200 ms, and at the end) and the result on the main thread.
 */
class DownloadTask extends Extra {

    private static final String TAG = "DownloadTask";

    static final int STATUS_PENDING = 1;
    static final int STATUS_RUNNING = 2;
    static final int STATUS_PAUSED = 3;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    DownloadListenerAdapter mListener = new DownloadListenerAdapter();
    volatile int mStatus = STATUS_PENDING;
    private volatile Call mCall;
    private boolean mPausedBefore;
    private long mBeginNanos;
    private String mMimetype = "";

    DownloadTask(Context context) {
        mContext = context;
    }

    void pause() {
        mStatus = STATUS_PAUSED;
        mPausedBefore = true;
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }

    void run() {
        if (mStatus == STATUS_PAUSED) {
            return;
        }
        mStatus = STATUS_RUNNING;
        if (mBeginNanos == 0) {
            mBeginNanos = System.nanoTime();
        }
        Throwable error = null;
        try {
            download();
        } catch (IOException e) {
            if (mStatus == STATUS_PAUSED) {
                return;
            }
            error = e;
        }
        DownloadImpl.getInstance().remove(this);
        final Throwable result = error;
        MAIN.post(() -> {
            boolean handled = mListener.onResult(result, result == null ? Uri.fromFile(mFile) : null, mUrl, this);
            if (result == null && !handled && mAutoOpen) {
                open();
            }
        });
    }

    private void download() throws IOException {
        long start = mPausedBefore && mFile != null && mFile.exists() ? mFile.length() : 0;
        Request.Builder builder = new Request.Builder().url(mUrl);
        if (start > 0) {
            builder.header("Range", "bytes=" + start + "-");
        }
        Call call = CLIENT.newCall(builder.build());
        mCall = call;
        if (mStatus == STATUS_PAUSED) {
            call.cancel();
        }
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + mUrl);
            }
            ResponseBody body = response.body();
            boolean append = start > 0 && response.code() == 206;
            long contentLength = body.contentLength();
            final long total = contentLength < 0 ? -1 : (append ? start + contentLength : contentLength);
            String header = response.header("Content-Disposition");
            final String disposition = header == null ? "" : header;
            MediaType mediaType = body.contentType();
            mMimetype = mediaType == null ? "" : mediaType.type() + "/" + mediaType.subtype();
            if (mFile == null) {
                File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                mFile = new File(dir != null ? dir : mContext.getCacheDir(), URLUtil.guessFileName(mUrl, disposition, mMimetype));
            }
            final String mimetype = mMimetype;
            // The userAgent argument is always an empty string in this stub, while the Downloader
            // library reports the User-Agent the download was made with.
            MAIN.post(() -> mListener.onStart(mUrl, "", disposition, mimetype, total, this));
            long downloaded = append ? start : 0;
            long lastReport = System.nanoTime();
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(mFile, append)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    downloaded += n;
                    long now = System.nanoTime();
                    if (now - lastReport >= 200_000_000L) {
                        lastReport = now;
                        postProgress(downloaded, total);
                    }
                }
            }
            postProgress(downloaded, total);
        }
    }

    private void postProgress(long downloaded, long total) {
        long usedTime = (System.nanoTime() - mBeginNanos) / 1_000_000L;
        MAIN.post(() -> mListener.onProgress(mUrl, downloaded, total, usedTime));
    }

    /**
     * Opens the file with ACTION_VIEW, through the FileProvider authority when one was given.
     */
    private void open() {
        try {
            Uri uri = mAuthority != null ? FileProvider.getUriForFile(mContext, mAuthority, mFile) : Uri.fromFile(mFile);
            String name = mFile.getName();
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
            if (TextUtils.isEmpty(type)) {
                type = TextUtils.isEmpty(mMimetype) ? "*/*" : mMimetype;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, type);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(intent);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot open " + mFile, e);
        }
    }
}
