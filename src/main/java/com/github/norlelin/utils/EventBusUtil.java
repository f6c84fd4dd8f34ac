/*
 * Wraps an integer code and an optional payload in an android.os.Message and posts it on the
 * default EventBus, so subscribers tell events apart by what.
 */
package com.github.norlelin.utils;

import android.os.Message;

import de.greenrobot.event.EventBus;

/**
 * EventBus 工具类
 */

public class EventBusUtil {
    public static void post(int what) {
        post(what, null);
    }

    public static void post(int what, Object object) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = object;
        post(msg);
    }

    public static void post(Message message) {
        EventBus.getDefault().post(message);
    }
}
