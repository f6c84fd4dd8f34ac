/*
 * Binds a phone number to the account through a verification code. The send-code button and the
 * code type are supplied to BaseVerifyCodeActivity, which performs sendCode. Submitting checks
 * that both fields are non-empty, then calls userBindPhone. On success it shows a toast and closes
 * the screen. The launcher is started through start().
 */
package com.github.norlelin.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.R;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.ui.BaseVerifyCodeActivity;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;

public class BindPhoneActivity extends BaseVerifyCodeActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.v_get_code)
    TextView vGetCode;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bind_phone;
    }

    /**
     * This starts the screen with no extras, because the screen reads none.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }


    @OnClick({R.id.v_get_code, R.id.v_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_get_code:
                // The phone text goes to sendCode untrimmed and without validation here.
                sendCode(etPhone.getText().toString());
                break;
            case R.id.v_commit:
                commit();
                break;
        }
    }

    private void commit() {
        // Only emptiness is checked, so input made of spaces passes and is sent as typed.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.showToast("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(etCode.getText().toString())) {
            ToastUtil.showToast("请输入验证码");
            return;
        }

        // The request runs on the schedulers and lifecycle the transformer sets, with a loading
        // view. Failures are left to CommonObserver, and this screen stays open.
        UserModel.getInstance()
                .userBindPhone(etPhone.getText().toString(), etCode.getText().toString())
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object s) {
                        ToastUtil.showToast("绑定成功");
                        finish();
                    }
                });
    }

    @Override
    protected TextView getSendTextView() {
        // This hands the get-code view to the base class, which is where sendCode is defined.
        return vGetCode;
    }

    @Override
    protected int getCodeType() {
        // Sends from this screen pass code type 1 to the base class.
        return 1;
    }
}
