/*
 * Wraps the share SDK for third-party sign-in and link sharing. init registers the platform keys
 * that the other calls rely on. getPlatformInfo turns the SDK's profile map into the app's
 * callback with a numeric gender, and shareWeb sends a web card. MyUMShareListener is a ready-made
 * listener that toasts each share outcome.
 */
package com.github.norlelin.sdk.umeng;

import android.app.Activity;
import android.content.Context;

import com.github.norlelin.utils.LogUtils;
import com.github.norlelin.utils.ToastUtil;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

/**
 * Third-party sign-in and sharing (WeChat, QQ) through the share SDK.
 */
public class UMengSocialUtil {

    /**
     * Sign-in result. gender: 1 male, 2 female, 0 unknown.
     */
    public interface UMLoginCallback {
        /**
         * uid, openid, name and iconUrl are copied from the profile map and may be null when the
         * platform leaves a key out.
         */
        void onComplete(SHARE_MEDIA platform, String uid, String openid, String name, String iconUrl, int gender);

        void onError(String errorMsg);
    }

    public static void init(Context context) {
        // Registers each platform's app credentials in the SDK's global config.
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * Signs in with the platform and hands its profile to the callback; a cancel also ends in
     * onError.
     */
    public static void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMLoginCallback callback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                String gender = data.get("gender");
                // Example: gender "女" maps to 2, "男" to 1, and a missing or other value to 0.
                // Comparing from the literal side keeps a null gender from throwing.
                callback.onComplete(platform, data.get("uid"), data.get("openid"), data.get("name"),
                        data.get("iconurl"), "男".equals(gender) ? 1 : "女".equals(gender) ? 2 : 0);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // The SDK's throwable may carry no message, so onError can receive null.
                callback.onError(t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                // Cancel reuses onError, so callers can tell a cancel from a failure only by this
                // text.
                callback.onError("取消授权");
            }
        });
    }

    public static void shareWeb(Activity activity, SHARE_MEDIA platform, String url, String title, String description,
                                String imageUrl, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // The thumbnail is built from the image URL, with the activity as context.
        web.setThumb(new UMImage(activity, imageUrl));
        // The given listener receives the result callbacks; MyUMShareListener can be passed here.
        new ShareAction(activity).setPlatform(platform)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }

    /**
     * Toasts the share result.
     */
    public static class MyUMShareListener implements UMShareListener {
        /**
         * Used only to show toasts.
         */
        private final Context context;

        public MyUMShareListener(Context context) {
            this.context = context;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.toastShort(context, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failures are logged with the platform before the toast, because the toast gives no
            // reason.
            LogUtils.e("share", platform + " " + t.getMessage());
            ToastUtil.toastShort(context, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.toastShort(context, "分享取消");
        }
    }
}
