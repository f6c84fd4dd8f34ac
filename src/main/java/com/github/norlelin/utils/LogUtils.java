/*
 * Thin wrappers over android.util.Log at the verbose, debug, info, warn and error levels, all
 * gated on the DEBUG constant. With DEBUG false, as set here, every call returns without logging.
 * Each level has a one-argument form using TAG, a tag-and-message form, and a varargs form that
 * logs each object's toString on its own line under TAG.
 */
package com.github.norlelin.utils;

import android.util.Log;

/**
 * log(日志)工具类
 */

public class LogUtils {
    /**
     * This is a Boolean object that is unboxed in each check; setting it to true turns on all
     * output.
     */
    private static final Boolean DEBUG = false;
    private static final String TAG = "LogUtils";

    public static void v(String msg) {
        if (DEBUG) {
            Log.v(TAG, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
        }
    }

    /**
     * A call with two Strings picks the (tag, msg) overload over this varargs one, since Java
     * prefers fixed arity. Elements are logged in order and must be non-null when DEBUG is on.
     */
    public static void v(Object... msg) {
        if (DEBUG) {
            for (Object o : msg) {
                v(o.toString());
            }
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void d(Object... msg) {
        if (DEBUG) {
            for (Object o : msg) {
                d(o.toString());
            }
        }

    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void i(Object... msg) {
        if (DEBUG) {
            for (Object o : msg) {
                i(o.toString());
            }
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            Log.w(TAG, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, msg);
        }
    }

    public static void w(Object... msg) {
        if (DEBUG) {
            for (Object o : msg) {
                w(o.toString());
            }
        }

    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void e(Object... msg) {
        if (DEBUG) {
            for (Object o : msg) {
                e(o.toString());
            }
        }
    }

}
