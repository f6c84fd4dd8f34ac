/*
 * Changes the account's bound phone number, and the new-phone form stays hidden until the current
 * phone has been verified. initData shows the current number masked. onViewClicked sends each
 * click to one of three steps: opening the verify popup, sending a code to the typed new number
 * through the inherited sendCode, or committing. Both server calls pass through the scheduler and
 * lifecycle transformer and the loading-view transformer. They report through CommonObserver, and
 * the code reacts only in onSuccess.
 */
package com.github.norlelin.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.R;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.utils.Utils;
import com.github.norlelin.view.VerifyCodePopup;

import io.reactivex.Observable;

/**
 * Changes the bound phone in two steps: the current phone is verified with an SMS code entered in
 * a VerifyCodePopup, then the new phone and its code are submitted from the form.
 */
public class ModifyPhoneVerifyActivity extends BaseVerifyCodeActivity {

    @BindView(R.id.ll_verify)
    View llVerify;
    @BindView(R.id.tv_current_phone)
    TextView tvCurrentPhone;
    @BindView(R.id.ll_new_phone)
    View llNewPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.v_get_code)
    TextView vGetCode;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The number comes from the session and is passed through Utils.maskPhone before it is
        // displayed.
        tvCurrentPhone.setText(String.format("当前绑定手机号：%s", Utils.maskPhone(SessionManager.getInstance().getPhone())));
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected String setActivityTitle() {
        return "更换手机号";
    }

    @OnClick({R.id.v_verify, R.id.v_get_code, R.id.v_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_verify:
                showVerifyPopup();
                break;
            case R.id.v_get_code:
                // The new number is passed exactly as typed, and nothing in this class checks it
                // before sendCode.
                sendCode(etPhone.getText().toString());
                break;
            case R.id.v_commit:
                commit();
                break;
        }
    }

    /**
     * Step 1: the popup sends a code to the current phone when shown, and a completed code is
     * checked with the server before the new-phone form appears.
     */
    private void showVerifyPopup() {
        // The number is read once and captured by both popup overrides and the verify listener, so
        // the same number receives the code and is then checked against it.
        String phone = SessionManager.getInstance().getPhone();
        new VerifyCodePopup(this) {
            @Override
            protected Observable<Object> sendCodeObservable() {
                // The popup asks for the activity's getCodeType, so the current phone gets a code
                // of the same type as the new phone.
                return UserModel.getInstance().sendMsgCode(phone, getCodeType())
                        .compose(TransformerUtils.schedulersAndLifecycleTransformer(ModifyPhoneVerifyActivity.this));
            }

            @Override
            protected String getPhone() {
                return phone;
            }
        }.setOnVerifyListener(code -> UserModel.getInstance().checkPhoneChangeBindCode(phone, code)
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object o) {
                        // The verify section is swapped for the new-phone form only after the
                        // server accepts the code, and a failed check leaves the screen unchanged.
                        llVerify.setVisibility(View.GONE);
                        llNewPhone.setVisibility(View.VISIBLE);
                    }
                })).showPopupWindow();
    }

    /**
     * Step 2. The model stores the new phone in the session once the server accepts it.
     */
    private void commit() {
        // Only emptiness is checked here, and any format check on the phone or the code is left to
        // the server.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        UserModel.getInstance()
                .editPhoneChangeBindHander(etPhone.getText().toString(), etCode.getText().toString())
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtil.showToast("换绑成功");
                        // The screen closes only after the server confirms the change, so a
                        // failure leaves the form filled in for another try.
                        finish();
                    }
                });
    }

    @Override
    protected TextView getSendTextView() {
        // Hands the base class the get-code button of the new-phone form.
        return vGetCode;
    }

    @Override
    protected int getCodeType() {
        // The bind-phone type, for both the current and the new phone.
        return 1;
    }
}
