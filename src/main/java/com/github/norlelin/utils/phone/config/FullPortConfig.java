/*
 * Configures the full-screen portrait authorization page of the PhoneNumberAuthHelper phone login
 * SDK. configAuthPage registers a click listener for page events, clears earlier XML and view
 * registrations, and sets a new AuthUIConfig for a white page. The helper, context and activity it
 * uses come from BaseUIConfig through the constructor. Pressing the page's back button quits the
 * page and finishes the host activity.
 */
package com.github.norlelin.utils.phone.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.github.norlelin.R;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * - @Title: FullPort
 * - @Description: 全屏竖屏授权页
 */
public class FullPortConfig extends BaseUIConfig {

    /**
     * Log tag for the listener's messages.
     */
    private final String TAG = "全屏竖屏样式";

    public FullPortConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void configAuthPage() {
        // Events arrive as a code plus a JSON string. A string that fails to parse, or lacks an
        // expected key, throws JSONException, which is swallowed, so that event is ignored;
        // unknown codes are ignored too.
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonString) {
                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(jsonString);
                    // toastText is only logged; the one toast shown is for a login tap with the
                    // checkbox unchecked.
                    String toastText = "";
                    switch (code) {
                        case "700001":
                            // 点击切换按钮
                            toastText = "点击了授权页默认切换其他登录方式";
                            Log.e(TAG, toastText);
                            break;
                        case "700003":
                            //check box状态变更
                            boolean isChecked = jsonObj.getBoolean("isChecked");
                            toastText = "checkbox状态变为" + isChecked;
                            Log.e(TAG, toastText);
                            break;
                        case "700002":
                            //点击登录按钮事件
                            boolean isChecked2 = jsonObj.getBoolean("isChecked");
                            // Shows the app's own prompt when login is tapped with the agreement
                            // unchecked, in place of the SDK toast hidden by
                            // setLogBtnToastHidden(true).
                            if (!isChecked2) {
                                Toast.makeText(mContext, R.string.custom_toast, Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "700004":
                            //点击协议富文本文字
                            String name = jsonObj.getString("name");
                            String url = jsonObj.getString("url");
                            toastText = "点击协议，name: " + name + ", url: " + url;
                            Log.e(TAG, toastText);
                            break;
                        case "700000":
                            // 点击返回
                            toastText = "点击了授权页默认返回按钮";
                            Log.e(TAG, toastText);
                            // Back dismisses the SDK page and also ends the host activity, leaving
                            // the login flow entirely.
                            mAuthHelper.quitLoginPage();
                            mActivity.finish();
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                }
            }
        });

        // Clears custom XML and view registrations from an earlier configuration so only this
        // style's settings apply.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();

        // Android 8.0 (API 26) alone gets SCREEN_ORIENTATION_BEHIND, which takes the orientation
        // of the activity beneath; every other version uses sensor-driven portrait.
        int orientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        // Images and backgrounds are named by resource strings such as ic_back and btn_login.
        // Because setPrivacyState(true) starts the checkbox checked, the unchecked-login prompt
        // appears only after the user unticks it.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《05手游用户协议》", "http://agreement.example/uploads/view/user_agreement.html")
                .setAppPrivacyColor(Color.GRAY, mContext.getResources().getColor(R.color.color_FF7F19))  //设置协议文字颜色
                .setPrivacyState(true)                              // 设置隐私条款默认勾选
                .setCheckedImgPath("ic_select_focus")           // 设置复选框选中图片
                .setSwitchAccHidden(true)                        // 隐藏切换按钮
                .setLogBtnToastHidden(true)                    // 隐藏点击登录按钮且协议栏未选中时的默认 toast
                .setStatusBarColor(Color.WHITE)                 // 设置状态栏颜色
                .setLightColor(true)                           // 设置状态栏字体颜色
                .setWebNavTextSize(20)                         //设置标题字体大小
                .setWebNavTextColor(Color.BLACK)               //设置标题字体颜色
                .setAuthPageActIn("in_activity", "out_activity")    // 设置拉起授权页的进入动画
                .setAuthPageActOut("in_activity", "out_activity")   // 设置关闭授权页的退出动画
                .setNavText("")
                .setWebNavColor(mContext.getResources().getColor(R.color.white))       //设置网页授权页导航栏颜色
                .setPrivacyOffsetY(350)//设置隐私条款的Y偏移量
                .setStatusBarHidden(false)
                .setNavReturnImgPath("ic_back")   //设置导航返回按钮图片
                .setNavColor(mContext.getResources().getColor(R.color.white))                  //设置导航栏颜色
                .setStatusBarColor(mContext.getResources().getColor(R.color.white))            //设置状态栏颜色
                .setVendorPrivacyPrefix("《")//服务商协议名称前缀
                .setVendorPrivacySuffix("》")//服务商协议名称后缀
                .setPageBackgroundPath("bg_auth_white")  //设置页面背景图或颜色
                .setLogBtnHeight(60)  //设置登录按钮高度
                .setLogBtnBackgroundPath("btn_login")  //设置登录按钮背景图路径
                .setLogoImgPath("icon_avatar")  //授权页图标或者应用图标
                .setScreenOrientation(orientation)
                .create());
    }
}
