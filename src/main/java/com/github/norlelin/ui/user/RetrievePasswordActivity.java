/*
 * Recovers the login password by phone. The user requests a verification code, enters it with a
 * new password, and UserModel.retrievePassword resets the password. Sending the code is handed to
 * BaseVerifyCodeActivity, which this class supplies with the send button and a code type through
 * its overrides. On success the screen sets RESULT_OK before finishing, so a caller that started
 * it for a result can react.
 */
package com.github.norlelin.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.R;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.ui.BaseVerifyCodeActivity;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.utils.Utils;

public class RetrievePasswordActivity extends BaseVerifyCodeActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.v_get_code)
    TextView vGetCode;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;

    @Override
    protected String setActivityTitle() {
        return "手机找回密码";
    }

    @Override
    protected TextView getSendTextView() {
        return vGetCode;
    }

    @Override
    protected int getCodeType() {
        return 7;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A logged-in user can only recover the session's own phone number, so the field is filled
        // in and made unfocusable. Otherwise it stays editable and empty.
        if (SessionManager.getInstance().getIsLogin()) {
            etPhone.setFocusable(false);
            etPhone.setFocusableInTouchMode(false);
            etPhone.setText(SessionManager.getInstance().getPhone());
        } else {
            etPhone.setFocusable(true);
            etPhone.setFocusableInTouchMode(true);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_retrieve_password;
    }


    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }


    @OnClick({R.id.v_get_code, R.id.v_change_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_change_password:
                changePassword();
                break;
            case R.id.v_get_code:
                // The phone text is passed exactly as typed, with no emptiness check here before
                // sendCode.
                sendCode(etPhone.getText().toString());
                break;
        }
    }

    private void changePassword() {
        // Checks run in the order phone, code, then password length. The first failure shows its
        // prompt and stops.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        if (Utils.checkPasswordLength(etNewPassword.getText().toString())) {

            UserModel.getInstance().retrievePassword(etPhone.getText().toString(), etCode.getText().toString(), etNewPassword.getText().toString())
                    .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                    .compose(TransformerUtils.loadViewTransformer(this))
                    .subscribe(new CommonObserver<Object>(mContext) {
                        @Override
                        protected void onSuccess(Object result) {
                            ToastUtil.showToast("修改成功");
                            // Setting the result before finish lets a caller started for a result,
                            // such as one waiting on RESULT_OK, close itself too.
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        } else {
            ToastUtil.showToast("密码长度错误");
        }
    }

}
