/*
 * Runs a third-party sign-in step for the screen that starts it and returns the outcome as the
 * activity result. The "way" extra chooses the step: QQ or WeChat login through UMengSocialUtil, a
 * reply from the session's stored SDK token, or a WeChat lookup for withdraw or bind. Every result
 * intent carries "loginWay" so the caller can tell which request finished. The activity has no
 * layout of its own: it shows a loading dialog while the SDK works, and the SDK callbacks set the
 * result and finish. onActivityResult hands replies on to UMShareAPI.
 */
package com.github.norlelin.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.github.norlelin.R;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.sdk.umeng.UMengSocialUtil;
import com.github.norlelin.utils.Utils;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 处理横屏的授权登录
 */
public class AuthorizeLandscapeActivity extends Activity {

    /**
     * These values are compared with equals against the "way" extra, so the caller must send
     * exactly these strings; a missing extra or any other value matches no branch below.
     */
    private final String LOGIN_BY_QQ = "qq";
    private final String LOGIN_BY_WEIXIN = "weixin";
    private final String LOGIN_BY_TOKEN = "token";
    private final String WITHDRAW_BY_WX = "withdrawByWx";

    private final String BIND_BY_WX = "bindByWx";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full-screen is set on the window before the loading dialog is shown over it, so the
        // transparent hand-off screen takes no status bar space.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String way = getIntent().getStringExtra("way");
        if (way != null) {
            if (way.equals(LOGIN_BY_QQ)) {
                authorizeSDKLogin(SHARE_MEDIA.QQ, way);
            } else if (way.equals(LOGIN_BY_WEIXIN)) {
                authorizeSDKLogin(SHARE_MEDIA.WEIXIN, way);
            } else if (way.equals(LOGIN_BY_TOKEN)) {
                // No SDK call is needed here: when the session is logged in, its stored SDK token
                // goes straight back with RESULT_OK, otherwise only "loginWay" returns with
                // RESULT_CANCELED.
                if (SessionManager.getInstance().getIsLogin()) {
                    String token = SessionManager.getInstance().getSdkToken();
                    Intent intent = new Intent();
                    intent.putExtra("loginWay", way);
                    intent.putExtra("sdkToken", token);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("loginWay", way);
                    setResult(Activity.RESULT_CANCELED, intent);
                    finish();
                }
            } else if (way.equals(WITHDRAW_BY_WX)) {
                // Withdraw and bind both ask WeChat for the user's info, but getThreeInfo returns
                // only the openid, not the full profile.
                getThreeInfo(SHARE_MEDIA.WEIXIN, WITHDRAW_BY_WX);
            } else if (way.equals(BIND_BY_WX)) {
                getThreeInfo(SHARE_MEDIA.WEIXIN, BIND_BY_WX);
            }
        }
    }

    /**
     * Shows the loading dialog, then asks UMengSocialUtil for the platform's user info and maps
     * the callback to RESULT_OK with "action", "openid" and "loginWay", or to RESULT_CANCELED with
     * only "loginWay". Only WEIXIN starts a request.
     */
    private void getThreeInfo(SHARE_MEDIA platform, final String loginWay) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.CommonDialog).setView(R.layout.view_loading).create();
        dialog.show();
        if (platform == SHARE_MEDIA.WEIXIN) {
            UMengSocialUtil.getPlatformInfo(this, platform, new UMengSocialUtil.UMLoginCallback() {
                @Override
                public void onComplete(SHARE_MEDIA platform, String uid, String openid, String name, String iconurl, int gender) {
                    // The dialog is dismissed before finish so it is not left attached to the
                    // closing activity's window.
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("action", "onComplete");
                    intent.putExtra("openid", openid);
                    intent.putExtra("loginWay", loginWay);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onError(String msg) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("loginWay", loginWay);
                    setResult(Activity.RESULT_CANCELED, intent);
                    finish();
                }
            });
        }
    }

    /**
     * Same loading-dialog and callback pattern as getThreeInfo, but for any platform, and a
     * success returns uid, name and icon URL as well as openid.
     */
    private void authorizeSDKLogin(SHARE_MEDIA platform, final String loginWay) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.CommonDialog).setView(R.layout.view_loading).create();
        dialog.show();

        if (platform == SHARE_MEDIA.QQ) {
            // QQ needs a FileProvider authority. It is built from the app's package name, so a
            // package "a.b" gives "a.b.fileProvider".
            PlatformConfig.setQQFileProvider(Utils.getPackageName(this) + ".fileProvider");
        }
        Log.e("05you111:", "开始调用");

        // On success the full profile goes back: openid, uid, name and icon URL.
        UMengSocialUtil.getPlatformInfo(this, platform, new UMengSocialUtil.UMLoginCallback() {
            @Override
            public void onComplete(SHARE_MEDIA platform, String uid, String openid, String name, String iconurl, int gender) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("action", "onComplete");
                intent.putExtra("openid", openid);
                intent.putExtra("uid", uid);
                intent.putExtra("name", name);
                intent.putExtra("iconurl", iconurl);
                intent.putExtra("loginWay", loginWay);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(String msg) {
                // The error message is dropped. The caller only sees RESULT_CANCELED and which
                // loginWay failed.
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("loginWay", loginWay);
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The social SDK finishes its authorization from the result of the screen it launched, so
        // without this forwarding neither onComplete nor onError would ever run.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
