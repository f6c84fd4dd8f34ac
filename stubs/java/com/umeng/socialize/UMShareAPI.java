package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the share SDK's UMShareAPI. No third-party app (WeChat, QQ) exists here, so
 * sign-in is not available: the listener gets onStart and then onError("&lt;PLATFORM&gt; not
 * available"), on the main thread as the SDK calls it.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Signs in with the platform and fetches the user's profile.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // The activity is ignored and every platform fails alike, whatever apps are installed.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, notAvailable(platform));
        });
    }

    /**
     * The platform apps' results would come back here; none are started.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    static Throwable notAvailable(SHARE_MEDIA platform) {
        return new Throwable(platform + " not available");
    }
}
