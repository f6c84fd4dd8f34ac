/*
 * Base RxJava observer for API calls that keeps the last emitted value and hands it to onSuccess
 * on completion, and turns any error into a log entry plus a user-facing toast. onNext only stores
 * the value and onComplete then calls the subclass's onSuccess with it, so a stream that emits
 * nothing delivers null. An RxJava stream ends with either onError or onComplete, so onSuccess
 * does not run after an error.
 */
package com.github.norlelin.http;

import android.content.Context;
import android.content.Intent;
import android.net.ParseException;

import com.github.norlelin.http.exception.LogicException;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.ui.OneKeyLoginActivity;
import com.github.norlelin.utils.AppUtils;
import com.github.norlelin.utils.LogUtils;
import com.github.norlelin.utils.ToastUtil;
import com.google.gson.JsonParseException;
import com.hyphenate.exceptions.HyphenateException;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.observers.DisposableObserver;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class CommonObserver<T> extends DisposableObserver<T> {
    private static final String TAG = "CommonObserver";
    private Context context;
    /**
     * Last value from onNext; each emission overwrites the one before, so only the final one
     * reaches onSuccess.
     */
    private T t = null;

    public CommonObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onError(Throwable throwable) {
        // 如果错误类型是组合，则遍历输出所有错误
        if (throwable instanceof CompositeException) {
            // Each wrapped error is handled on its own, so one composite can show several toasts.
            for (Throwable inner : ((CompositeException) throwable).getExceptions()) {
                onError(inner);
            }
            return;
        }

        // Collects the stack trace text of the error and its cause chain for the warning log.
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        String message = throwable.getClass().getName();
        LogUtils.w(TAG, message);
        LogUtils.w(TAG, result);
        // Branches are tested in order and only the first match shows a toast; a LogicException
        // shows its own message, and any type not listed gets a generic unknown-error text.
        if (throwable instanceof LogicException) {
            LogicException e = (LogicException) throwable;
            ToastUtil.showToast(e.getMessage());
            // Codes 401 and 301 also redirect: to the one-key login screen when no session is
            // logged in, otherwise through AppUtils.logoutToRestart.
            if (e.getCode() == 401 || e.getCode() == 301) {
                if (!SessionManager.getInstance().getIsLogin()) {
                    context.startActivity(new Intent(context, OneKeyLoginActivity.class));
                } else {
                    AppUtils.logoutToRestart(context);
                }
            }
        } else if (throwable instanceof ConnectException
                || throwable instanceof HttpException) {
            ToastUtil.showToast("无法连接到服务端");
        } else if (throwable instanceof UnknownHostException
                || throwable instanceof SSLHandshakeException) {
            ToastUtil.showToast("网络不可用");
        } else if (throwable instanceof SocketTimeoutException) {
            ToastUtil.showToast("请求网络超时");
        } else if (throwable instanceof JsonParseException
                || throwable instanceof ParseException
                || throwable instanceof JSONException) {
            ToastUtil.showToast("数据解析错误");
        } else if (throwable instanceof HyphenateException) {
            ToastUtil.showToast(((HyphenateException) throwable).getDescription());
        } else {
            ToastUtil.showToast("未知错误");
        }
    }

    @Override
    public void onComplete() {
        onSuccess(this.t);
    }

    @Override
    public void onNext(T t) {
        this.t = t;
    }

    protected abstract void onSuccess(T t);
}
