/*
 * Shows short text messages as toasts centred on the screen. showToast keeps one shared toast
 * built on the application instance and cancels the previous one before showing the next, so rapid
 * calls replace each other instead of queueing. The toastShort, toastLong and toast overloads
 * build a fresh toast from the caller's context on every call, from either text or a string
 * resource id, and keep no state.
 */
package com.github.norlelin.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.github.norlelin.MyApplication;

public class ToastUtil {
    /**
     * Holds the most recent toast from showToast; only that method reads or writes it.
     */
    private static Toast mToast;

    /**
     * 显示Toast
     *
     * @param text
     */
    public static void showToast(String text) {
        // Null or empty text shows nothing and leaves any earlier toast showing.
        if (!TextUtils.isEmpty(text)) {
            // Cancelling first makes the new message replace the old one at once.
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = Toast.makeText(MyApplication.getInstance(), text,
                    Toast.LENGTH_SHORT);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setText(text);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }
    }

    public static void toastShort(Context context, CharSequence text){
        toast(context,text, Toast.LENGTH_SHORT);
    }

    public static void toastShort(Context context, int resId){
        toast(context,resId, Toast.LENGTH_SHORT);
    }

    public static void toastLong(Context context, CharSequence text){
        toast(context,text, Toast.LENGTH_LONG);
    }

    public static void toastLong(Context context, int resId){
        toast(context,resId, Toast.LENGTH_LONG);
    }

    public static void toast(Context context, CharSequence text,int duration){
        Toast toast = Toast.makeText(context, text, duration);
        toast.setText(text);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void toast(Context context, int resId,int duration){
        Toast toast = Toast.makeText(context, resId, duration);
        toast.setText(resId);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
