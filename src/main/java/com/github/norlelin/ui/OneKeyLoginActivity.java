/*
 * Login screen offering one-tap phone number login through PhoneNumberAuthHelper, QQ and WeChat
 * sign-in through the social SDK, and links to the password, phone, password-recovery and
 * registration screens. initData sets up the auth helper and its token listener before building
 * the auth page config. Every successful login ends in loginResult, which stores the session and
 * opens the main screen. When the server answers code 201 for any of the three methods,
 * RegisterActivity is started for a result, and onActivityResult repeats the matching login after
 * a successful registration. Request codes other than REQUEST_LOGIN are passed on to UMShareAPI.
 */
package com.github.norlelin.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.bean.LoginResponse;
import com.github.norlelin.bean.RegisterParam;
import com.github.norlelin.constant.AppConstant;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.http.exception.LogicException;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.sdk.umeng.UMengSocialUtil;
import com.github.norlelin.utils.ParamUtils;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.utils.Utils;
import com.github.norlelin.utils.phone.config.BaseUIConfig;
import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;

import java.util.UUID;

/**
 * description: 一键登录
 */

public class OneKeyLoginActivity extends BaseActivity {

    /**
     * Request code for the registration screen. onActivityResult uses it to tell registration
     * results apart from the social SDK's results.
     */
    private static final int REQUEST_LOGIN = 104;
    /**
     * Shared by sdkInit, oneKeyLogin and the token listener. oneKeyLogin replaces it with the
     * instance for the application context before each attempt.
     */
    PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private TokenResultListener mTokenResultListener;
    private BaseUIConfig mUIConfig;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_one_key_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // sdkInit must run first, because BaseUIConfig.init receives mPhoneNumberAuthHelper, and
        // that field stays null until sdkInit assigns it.
        sdkInit("YOUR_AUTH_SDK_SECRET");
        mUIConfig = BaseUIConfig.init(this, mPhoneNumberAuthHelper);
    }

    public void sdkInit(String sk) {
        // Kept in a field so that oneKeyLogin can pass the same listener when it fetches the
        // helper again.
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                try {
                    // Both the opening of the auth page and the token arrive through this
                    // callback, and only the code tells them apart. Any other success code is
                    // ignored.
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    //唤起授权页成功
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("05you", "唤起授权页成功：" + ret);
                    }
                    //获取Token成功
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("05you", "获取token成功：" + tokenRet.getCode());
                        String token = tokenRet.getToken();
                        // ParamUtils hands the filled parameters to a callback, which moves to the
                        // UI thread with runOnUiThread before the request is built and the auth
                        // page is closed.
                        RegisterParam param = new RegisterParam();
                        ParamUtils.setUserParam(OneKeyLoginActivity.this, param, userParam -> runOnUiThread(() -> {
                            String params = new Gson().toJson(userParam);
                            // The auth token is sent with the client parameters serialized to
                            // JSON. If the server sends the user to registration, the same token
                            // is reused as the userName extra.
                            UserModel.getInstance().loginByMyPhone(token, params)
                                    .compose(TransformerUtils.schedulersAndLifecycleTransformer(OneKeyLoginActivity.this))
                                    .compose(TransformerUtils.loadViewTransformer(OneKeyLoginActivity.this))
                                    .subscribe(new CommonObserver<LoginResponse>(OneKeyLoginActivity.this) {
                                        @Override
                                        protected void onSuccess(LoginResponse response) {
                                            loginResult(response);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            if (e instanceof LogicException) {
                                                int code = ((LogicException) e).getCode();
                                                // Code 201 opens RegisterActivity with
                                                // MY_PHONE_FLAG, and a successful registration makes
                                                // onActivityResult call oneKeyLogin for a fresh
                                                // token. Every other error gets only
                                                // CommonObserver's own onError handling.
                                                if (code == 201) {
                                                    //跳转注册页
                                                    startActivityForResult(new Intent(OneKeyLoginActivity.this, RegisterActivity.class)
                                                            .putExtra("userName", token).putExtra("type", RegisterActivity.MY_PHONE_FLAG), REQUEST_LOGIN);
                                                }
                                            }
                                        }
                                    });
                            // The listener is detached and the auth page closed right after the
                            // login request is subscribed, not after it completes, so no further
                            // token events reach this activity for this attempt.
                            mPhoneNumberAuthHelper.setAuthListener(null);
                            //获取到token后退出授权页
                            mPhoneNumberAuthHelper.quitLoginPage();
                        }));
                    }
                } catch (Exception e) {
                    // A parse failure or any other exception still closes the auth page, so the
                    // user is not left on it.
                    e.printStackTrace();
                    mPhoneNumberAuthHelper.quitLoginPage();
                }
            }

            @Override
            public void onTokenFailed(final String ret) {
                Log.e("05you", "获取token失败：" + ret);
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    // Every failure code except 700000 shows a toast pointing to the other login
                    // methods and hides the loading indicator. For 700000 neither happens.
                    if (!"700000".equals(tokenRet.getCode())) {
                        Toast.makeText(getApplicationContext(), "一键登录失败切换到其他登录方式", Toast.LENGTH_SHORT).show();
                        mPhoneNumberAuthHelper.hideLoginLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mPhoneNumberAuthHelper.hideLoginLoading();
                }
                // The listener is detached on every failure, whatever the code was and even if
                // parsing threw.
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };

        // 初始化SDK
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);

        // 调试环境开启Log打印
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(AppConstant.EnvironmentConstant.IS_DEBUG);

        // 设置SDK密钥
        mPhoneNumberAuthHelper.setAuthSDKInfo(sk);
    }

    /**
     * Fetches the helper with the application context and the stored listener, applies the auth
     * page config, then requests a token with a 5000 ms timeout. Also called again after a one-tap
     * registration succeeds.
     */
    private void oneKeyLogin() {
        // 初始化SDK
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        // 配置授权页
        mUIConfig.configAuthPage();
        // 发起获取token请求
        getLoginToken(5000);
    }

    /**
     * 获取登录Token
     */
    public void getLoginToken(int timeout) {
        // Observable.empty() carries no data. getLoginToken runs in doOnSubscribe, so the request
        // starts when subscribe() runs inside the lifecycle and loading-view transformers, while
        // the token itself comes back through mTokenResultListener.
        Observable.empty()
                .doOnSubscribe(disposable -> mPhoneNumberAuthHelper.getLoginToken(OneKeyLoginActivity.this, timeout))
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe();
    }

    @OnClick({R.id.tv_one_phone, R.id.tv_pwd_login, R.id.iv_phone, R.id.iv_qq, R.id.iv_wechat, R.id.tv_forget_pwd, R.id.tv_register})
    public void onClick(View view) {
        // Each clicked id starts one login method or opens one screen. Any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_one_phone:
                oneKeyLogin();
                break;
            case R.id.tv_pwd_login:
                startActivity(new Intent(OneKeyLoginActivity.this, PasswordLoginActivity.class));
                break;
            case R.id.iv_phone:
                startActivity(new Intent(OneKeyLoginActivity.this, PhoneLoginActivity.class));
                break;
            case R.id.iv_qq:
                qqLogin();
                break;
            case R.id.iv_wechat:
                wxLogin();
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(OneKeyLoginActivity.this, FindPasswordActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(OneKeyLoginActivity.this, RegisterActivity2.class));
                break;
            default:
                break;
        }
    }

    private void wxLogin() {
        // The loading dialog is dismissed in the login request's onSuccess and onError and in the
        // platform callback's onError.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CommonDialog)
                .setView(R.layout.view_loading).create();
        dialog.show();
        UMengSocialUtil.getPlatformInfo(OneKeyLoginActivity.this, SHARE_MEDIA.WEIXIN, new UMengSocialUtil.UMLoginCallback() {
            @Override
            public void onComplete(SHARE_MEDIA platform, String uid, String loginSource, String nickName, String iconUrl, int gender) {
                RegisterParam param = new RegisterParam();
                ParamUtils.setUserParam(OneKeyLoginActivity.this, param, userParam -> runOnUiThread(() -> {
                    userParam.getClientInfo().setThirdPartId(uid);
                    userParam.getClientInfo().setThirdPartName(nickName);
                    userParam.getClientInfo().setThirdLogo(iconUrl);
                    // The password is the first 12 hex digits of a random UUID with the dashes
                    // removed, so 3f2a9c0d-7b1e-4c2a-... becomes 3f2a9c0d7b1e. A new one is made
                    // on every attempt.
                    String pwd = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
                    userParam.getClientInfo().setThirdPartPassWord(pwd);
                    //第三方用户类型：1-QQ，3-微信
                    userParam.getClientInfo().setThirdType("3");
                    String params = new Gson().toJson(userParam);
                    // The WeChat uid identifies the account. On code 201 the user is sent to
                    // registration with userName "wx_" plus the uid and WX_FLAG, and a successful
                    // registration runs wxLogin again.
                    UserModel.getInstance().loginByWx(uid, params)
                            .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                            .subscribe(new CommonObserver<LoginResponse>(OneKeyLoginActivity.this) {
                                @Override
                                protected void onSuccess(LoginResponse response) {
                                    dialog.dismiss();
                                    loginResult(response);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    dialog.dismiss();
                                    if (e instanceof LogicException) {
                                        int code = ((LogicException) e).getCode();
                                        if (code == 201) {
                                            //跳转注册页
                                            String userName = "wx_" + uid;
                                            startActivityForResult(new Intent(OneKeyLoginActivity.this, RegisterActivity.class)
                                                    .putExtra("userName", userName).putExtra("type", RegisterActivity.WX_FLAG), REQUEST_LOGIN);
                                        }
                                    }
                                }
                            });
                }));
            }

            @Override
            public void onError(String error) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same flow as wxLogin, but with third type "1", loginByQQ, QQ_FLAG and a "qq_" userName
     * prefix. The QQ file provider authority must be set before the platform info is requested.
     */
    private void qqLogin() {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CommonDialog)
                .setView(R.layout.view_loading).create();
        dialog.show();
        // The authority is the package name plus ".fileProvider", for example com.example.app
        // gives com.example.app.fileProvider.
        PlatformConfig.setQQFileProvider(Utils.getPackageName(this) + ".fileProvider");
        UMengSocialUtil.getPlatformInfo(OneKeyLoginActivity.this, SHARE_MEDIA.QQ, new UMengSocialUtil.UMLoginCallback() {
            @Override
            public void onComplete(SHARE_MEDIA platform, String uid, String loginSource, String nickName, String iconUrl, int gender) {
                RegisterParam param = new RegisterParam();
                ParamUtils.setUserParam(OneKeyLoginActivity.this, param, userParam -> runOnUiThread(() -> {
                    userParam.getClientInfo().setThirdPartId(uid);
                    userParam.getClientInfo().setThirdPartName(nickName);
                    userParam.getClientInfo().setThirdLogo(iconUrl);
                    String pwd = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
                    userParam.getClientInfo().setThirdPartPassWord(pwd);
                    //第三方用户类型：1-QQ，3-微信
                    userParam.getClientInfo().setThirdType("1");
                    String params = new Gson().toJson(userParam);
                    UserModel.getInstance().loginByQQ(uid, params)
                            .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                            .subscribe(new CommonObserver<LoginResponse>(OneKeyLoginActivity.this) {
                                @Override
                                protected void onSuccess(LoginResponse response) {
                                    dialog.dismiss();
                                    loginResult(response);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    dialog.dismiss();
                                    if (e instanceof LogicException) {
                                        int code = ((LogicException) e).getCode();
                                        if (code == 201) {
                                            //跳转注册页
                                            String userName = "qq_" + uid;
                                            startActivityForResult(new Intent(OneKeyLoginActivity.this, RegisterActivity.class)
                                                    .putExtra("userName", userName).putExtra("type", RegisterActivity.QQ_FLAG), REQUEST_LOGIN);
                                        }
                                    }
                                }
                            });
                }));

            }

            @Override
            public void onError(String error) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Common end point of all three login methods. It finishes this screen after opening
     * MainActivity, so going back does not return to login.
     */
    final void loginResult(LoginResponse response) {
        ToastUtil.showToast("恭喜，登录成功");
        SessionManager.getInstance().signIn(response);
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A registration result only restarts a login when it is RESULT_OK with data. The type
        // extra, which defaults to 1 when missing, picks the login to repeat, and a type matching
        // no flag does nothing.
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == RESULT_OK && data != null) {
                int type = data.getIntExtra("type", 1);
                if (type == RegisterActivity.QQ_FLAG) {
                    //继续qq登录
                    qqLogin();
                } else if (type == RegisterActivity.WX_FLAG) {
                    wxLogin();
                } else if (type == RegisterActivity.MY_PHONE_FLAG) {
                    oneKeyLogin();
                }
            }
        } else {
            // All other results are forwarded to UMShareAPI so the social SDK can complete its own
            // QQ and WeChat requests.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }
}
