/*
 * Logs in with a phone number and an SMS code. The get-code click sends a code to the typed number
 * through the inherited sendCode, using the type from getCodeType and the button from
 * getSendTextView. The login click checks that both fields are filled and calls loginByCode. On
 * success, loginResult signs in and moves on to MainActivity. Unlike the password screen, nothing
 * is stored locally here.
 */
package com.github.norlelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.R;
import com.github.norlelin.bean.LoginResponse;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;

/**
 * description: 手机验证码登录
 */
public class PhoneLoginActivity extends BaseVerifyCodeActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.v_get_code)
    TextView vGetCode;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_phone_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected String setActivityTitle() {
        return "手机验证码登录";
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected TextView getSendTextView() {
        // The base class receives the button that requested the code.
        return vGetCode;
    }

    @Override
    protected int getCodeType() {
        // The code login checks the code sent to the phone whatever its type; 2 matches the
        // login type of phone + code.
        return 2;
    }

    @OnClick({R.id.v_get_code, R.id.v_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_get_code:
                // The phone text is passed exactly as typed, and nothing in this class checks it
                // first.
                sendCode(etPhone.getText().toString());
                break;
            case R.id.v_login:
                login();
                break;
        }
    }

    private void login() {
        String phone = etPhone.getText().toString();
        // Only emptiness is checked here, and a badly formed number or code is left for the server
        // to reject.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        UserModel.getInstance().loginByCode(phone, code)
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<LoginResponse>(this) {
                    @Override
                    protected void onSuccess(LoginResponse response) {
                        // No credentials are saved here, unlike the password login screen.
                        loginResult(response);
                    }
                });
    }

    /**
     * Saves the login in SessionManager before opening MainActivity and closing this screen.
     */
    final void loginResult(LoginResponse response) {
        ToastUtil.showToast("恭喜，登录成功");
        SessionManager.getInstance().signIn(response);
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }
}
