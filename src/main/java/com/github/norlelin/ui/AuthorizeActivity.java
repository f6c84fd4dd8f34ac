/*
 * A screen that returns a result after a third-party authorization and picks its action from the
 * way extra. qq and weixin request platform info through UMengSocialUtil and return openid, uid,
 * name and icon URL. token returns the stored SDK token when logged in. withdrawByWx and bindByWx
 * fetch WeChat info and return only openid. Every handled branch finishes with RESULT_OK or
 * RESULT_CANCELED and puts loginWay in the result. onActivityResult forwards results to UMShareAPI
 * so the platform flow can complete.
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

public class AuthorizeActivity extends Activity {

    private final String LOGIN_BY_QQ = "qq";
    private final String LOGIN_BY_WEIXIN = "weixin";
    private final String LOGIN_BY_TOKEN = "token";
    private final String WITHDRAW_BY_WX= "withdrawByWx";
    private final String BIND_BY_WX= "bindByWx";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String LoginWay = getIntent().getStringExtra("way");
        // A missing or unknown way matches no branch, so the activity stays open and sets no
        // result.
        if (LoginWay != null) {
            if (LoginWay.equals(LOGIN_BY_QQ)) {
                authorizeSDKLogin(SHARE_MEDIA.QQ, LoginWay);
            } else if (LoginWay.equals(LOGIN_BY_WEIXIN)) {
                authorizeSDKLogin(SHARE_MEDIA.WEIXIN, LoginWay);
            }else if (LoginWay.equals(LOGIN_BY_TOKEN)) {
                // The token branch shows no dialog and finishes at once. It returns the token with
                // RESULT_OK when logged in, otherwise RESULT_CANCELED with only loginWay.
                if (SessionManager.getInstance().getIsLogin()) {
                    String sdkToken = SessionManager.getInstance().getSdkToken();
                    Intent intent = new Intent();
                    intent.putExtra("loginWay", LoginWay);
                    intent.putExtra("sdkToken", sdkToken);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("loginWay", LoginWay);
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            }else if (LoginWay.equals(WITHDRAW_BY_WX)) {
                getThreeInfo(SHARE_MEDIA.WEIXIN, WITHDRAW_BY_WX);
            }
            else if (LoginWay.equals(BIND_BY_WX)) {
                getThreeInfo(SHARE_MEDIA.WEIXIN, BIND_BY_WX);
            }
        }
    }

    /**
     * Shows a loading dialog, then fetches platform info for WeChat only. Both callbacks dismiss
     * the dialog before setting the result and finishing. The OK result carries action onComplete,
     * openid and the given way.
     */
    private void getThreeInfo(SHARE_MEDIA platform, String way){
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CommonDialog)
                .setView(R.layout.view_loading)
                .create();
        dialog.show();
        if (platform == SHARE_MEDIA.WEIXIN) {
            UMengSocialUtil.getPlatformInfo(this, platform, new UMengSocialUtil.UMLoginCallback() {
                @Override
                public void onComplete(SHARE_MEDIA platform, String uid, String openid, String name, String iconurl, int gender) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("action", "onComplete");
                    intent.putExtra("openid",openid);
                    intent.putExtra("loginWay", way);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onError(String errorMsg) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("loginWay", way);
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            });
        }
    }

    private void authorizeSDKLogin(SHARE_MEDIA platform, String way) {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CommonDialog)
                .setView(R.layout.view_loading)
                .create();
        dialog.show();
        if (platform == SHARE_MEDIA.QQ) {
            // For QQ, the file provider authority is set to the app's package name plus
            // ".fileProvider" before the request is made.
            PlatformConfig.setQQFileProvider(Utils.getPackageName(this) + ".fileProvider");
        }

        Log.e("05you111:", "开始调用");
        UMengSocialUtil.getPlatformInfo(this, platform, new UMengSocialUtil.UMLoginCallback() {
            @Override
            public void onComplete(SHARE_MEDIA platform, String uid, String openid, String name, String iconurl, int gender) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("action", "onComplete");
                intent.putExtra("openid",openid);
                intent.putExtra("uid",uid);
                intent.putExtra("name",name);
                intent.putExtra("iconurl",iconurl);
                intent.putExtra("loginWay", way);
                // The caller reads these extras by key, so renaming any of them breaks the
                // receiving side.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("loginWay", way);
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is passed to UMShareAPI before super, so the UMeng callbacks above can fire
        // and finish this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

}
