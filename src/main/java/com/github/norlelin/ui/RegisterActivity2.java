/*
 * Phone-only registration screen that logs in with the same credentials once the server accepts
 * the account, then opens MainActivity. The register click checks the agreement, an 11-character
 * phone, a code and the password length in that order, toasting and stopping at the first failure.
 * It then has ParamUtils fill a RegisterParam and, on the UI thread, chains phoneRegister into
 * loginByPassword with flatMap, so login runs only after registration emits. On login success the
 * response is stored through SessionManager before this screen finishes.
 */
package com.github.norlelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.R;
import com.github.norlelin.bean.BaseUserParam;
import com.github.norlelin.bean.LoginResponse;
import com.github.norlelin.bean.RegisterParam;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.utils.ParamUtils;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RegisterActivity2 extends BaseVerifyCodeActivity {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.v_read_agreement)
    ImageView vReadAgreement;

    @Override
    protected int getCodeType() {
        return 3;
    }

    /**
     * Needs no intent extras: the form starts empty and all work begins from clicks.
     */
    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_register2;
    }

    @Override
    protected TextView getSendTextView() {
        return tvGetCode;
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }


    @OnClick({R.id.tv_get_code, R.id.v_register, R.id.v_agreement, R.id.lt_read_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Sends the raw phone text to the inherited sendCode without the length check that
                // the register button applies.
                sendCode(etUsername.getText().toString());
                break;
            case R.id.v_register:

                if (!vReadAgreement.isSelected()) {
                    ToastUtil.showToast("请阅读并同意用户协议");
                    return;
                }

                String username = etUsername.getText().toString();
                if (TextUtils.isEmpty(username)) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                } else if (username.length() != 11) {
                    ToastUtil.showToast("请输入11位手机号码");
                    return;
                }

                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }

                String password = etPassword.getText().toString();
                if (!Utils.checkPasswordLength(password)) {
                    ToastUtil.showToast("密码长度错误");
                    return;
                }

                RegisterParam registerParam = new RegisterParam();
                ParamUtils.setUserParam(this, registerParam, new BaseUserParam.IBaseUserListener() {
                    @Override
                    public void setUserParm(BaseUserParam userParam) {
                        runOnUiThread(() -> {
                            UserModel.getInstance()
                                    .phoneRegister(username, password, code, registerParam)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .flatMap(new Function<Object, Observable<LoginResponse>>() {
                                        @Override
                                        public Observable<LoginResponse> apply(Object o) throws Exception {
                                            // Runs once for each emission of phoneRegister. If
                                            // registration fails, this step is skipped and the
                                            // error goes straight to the observer.
                                            return UserModel.getInstance().loginByPassword(username, password);
                                        }
                                    })
                                    .compose(TransformerUtils.schedulersAndLifecycleTransformer(
                                            RegisterActivity2.this))
                                    .compose(TransformerUtils.loadViewTransformer(
                                            RegisterActivity2.this))
                                    .subscribe(new CommonObserver<LoginResponse>(RegisterActivity2.this) {

                                        @Override
                                        protected void onSuccess(LoginResponse result) {
                                            ToastUtil.showToast("恭喜，登录成功");
                                            // The session is stored before MainActivity is
                                            // started, so it is already set when that screen
                                            // opens.
                                            SessionManager.getInstance().signIn(result);

                                            startActivity(new Intent(RegisterActivity2.this, MainActivity.class));
                                            finish();
                                        }
                                    });
                        });
                    }
                });
                break;
            case R.id.v_agreement:
                WebViewActivity.launch(mContext, "http://app.example/uploads/view/user_agreement.html");
                break;
            case R.id.lt_read_agreement:
                // The tap area lt_read_agreement is a different view from the vReadAgreement
                // image, whose selected flag records consent.
                vReadAgreement.setSelected(!vReadAgreement.isSelected());
                break;
        }
    }

    /**
     * Repeats the sign-in steps of the register observer's onSuccess, but starts MainActivity from
     * mContext instead of RegisterActivity2.this.
     */
    final void loginResult(LoginResponse result) {
        ToastUtil.showToast("恭喜，登录成功");
        SessionManager.getInstance().signIn(result);
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }
}
