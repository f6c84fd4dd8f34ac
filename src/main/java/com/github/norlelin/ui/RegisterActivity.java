/*
 * Registration screen that serves five entry modes chosen by the "type" intent extra. initData
 * reads the mode and then does one of three things: it waits for typed input (phone), pre-fills a
 * server-issued account (guest), or marks the agreement as accepted and calls register() at once
 * (QQ, WX, my-phone). register() checks the fields that mode needs and asks ParamUtils to fill a
 * RegisterParam. It then sends that mode's UserModel request from the UI thread. Phone and guest
 * modes toast and finish on success, while the other three return RESULT_OK with the mode echoed
 * in "type".
 */
package com.github.norlelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.R;
import com.github.norlelin.bean.BaseResponse;
import com.github.norlelin.bean.BaseUserParam;
import com.github.norlelin.bean.RegisterParam;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.utils.ParamUtils;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.utils.Utils;

public class RegisterActivity extends BaseVerifyCodeActivity {

    public static final int YK_FLAG = 1; // 游客
    public static final int PHONE_FLAG = 2; // 设置密码手机号登录
    /**
     * QQ_FLAG and WX_FLAG share one branch in register(), and both send mUserName to
     * threeRegister.
     */
    public static final int QQ_FLAG = 3;
    public static final int WX_FLAG = 4;
    public static final int MY_PHONE_FLAG = 5; // 手机号登陆

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.v_read_agreement)
    ImageView vReadAgreement;
    @BindView(R.id.v_get_code)
    TextView vGetCode;
    @BindView(R.id.v_register)
    TextView mRegister;

    /**
     * Mode read from the "type" extra in initData. If the intent is null it stays 0, which no
     * branch of register() matches, so no request is sent. It is also read inside the success
     * callbacks to echo the mode back to the caller.
     */
    int mType;
    /**
     * Set only for the QQ, WX and MY_PHONE modes. It stays null in phone and guest modes, whose
     * branches never read it.
     */
    private String mUserName;


    @Override
    public void initData(Bundle bundle) {
        Intent intent = getIntent();
        if (intent == null) return;
        // 判断注册用户的类型
        mType = intent.getIntExtra("type", PHONE_FLAG);
        if (mType == YK_FLAG) { //游客类型
            // Guest mode needs no verification code, so the code field is hidden. The phone field
            // is made unfocusable because getQuickRegister fills it from the server.
            etCode.setVisibility(View.GONE);
            etPhone.setFocusable(false);
            getQuickRegister();
        } else if (mType == PHONE_FLAG) { //Phone验证码
        } else if (mType == QQ_FLAG || mType == WX_FLAG || mType == MY_PHONE_FLAG) {
        // These three modes get their account name from the previous screen. The agreement is
        // pre-selected so the first check in register() passes, and register() runs at once
        // without any typed fields.
        mUserName = intent.getStringExtra("userName");
            vReadAgreement.setSelected(true);
            register();
        }
    }

    /**
     * Asks UserModel for a guest account and writes the response's data string into etPhone, which
     * is the value register() later sends as the guest's phone.
     */
    private void getQuickRegister() {
        UserModel.getInstance().getQuickRegister()
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<BaseResponse<String>>(this) {

                    @Override
                    protected void onSuccess(BaseResponse<String> result) {
                        etPhone.setText(result.getData());
                    }
                });
    }


    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_register;
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    /**
     * Adds a text button for users who already have an account; it finishes this activity and
     * returns to whichever screen opened it. It is inflated with a null parent, so the layout
     * root's own layout_ attributes are not applied.
     */
    @Override
    protected View setTitleBarRightView() {
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.actionbar_right_text_view,
                null);
        textView.setText("登录已有账号");
        textView.setOnClickListener(v -> finish());
        return textView;
    }


    /**
     * One handler serves four views: ButterKnife routes each click here and the switch picks the
     * action by view id.
     */
    @OnClick({
            R.id.v_get_code,
            R.id.v_register,
            R.id.v_read_agreement,
            R.id.v_agreement})
    public void onViewClicked(View view) {


        switch (view.getId()) {
            case R.id.v_read_agreement:
                // The selected flag is the only record of agreement consent, and register() checks
                // isSelected() before anything else.
                vReadAgreement.setSelected(!vReadAgreement.isSelected());
                break;

            case R.id.v_agreement:
                // Opens the user agreement in the in-app web view. Viewing it does not change the
                // consent flag.
                WebViewActivity.launch(mContext,
                        "http://app.example/uploads/view/user_agreement.html");
                break;

            case R.id.v_get_code:
                // Passes the raw field text, possibly empty, to the inherited sendCode. No check
                // is done here.
                sendCode(etPhone.getText().toString());
                break;

            case R.id.v_register:
                register();
                break;
                default:
        }

    }

    /**
     * Checks run in this order and stop at the first failure with a toast. The phone is required
     * for PHONE_FLAG and YK_FLAG, the code only for PHONE_FLAG. Password length is checked only for
     * PHONE_FLAG and YK_FLAG.
     * QQ, WX and MY_PHONE skip field checks and send mUserName instead.
     */
    private void register() {
        // Example: phone mode with the agreement ticked, the phone filled and the code empty stops
        // at the code check below, so the password is never examined.
        if (!vReadAgreement.isSelected()) {
            ToastUtil.showToast("请阅读并同意用户协议");
            return;
        }

        String phoneNumber = etPhone.getText().toString();
        // A guest's field stays empty until getQuickRegister has answered; it is stopped here too.
        if (TextUtils.isEmpty(phoneNumber) && (mType == PHONE_FLAG || mType == YK_FLAG)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }

        String code = etCode.getText().toString();
        if (mType == PHONE_FLAG && TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }

        String password = etPassword.getText().toString();
        if (mType == PHONE_FLAG || mType == YK_FLAG) {
            if (!Utils.checkPasswordLength(password)) {
                ToastUtil.showToast("密码长度错误");
                return;
            }
        }

        // Created empty. setUserParam receives it, and each request below sends this same object
        // rather than the callback's userParam argument.
        RegisterParam param = new RegisterParam();

        if (mType == PHONE_FLAG) {
            ParamUtils.setUserParam(this, param, new BaseUserParam.IBaseUserListener() {
                @Override
                public void setUserParm(BaseUserParam userParam) {
                    // The request is built inside the callback, so it starts only after
                    // setUserParam has handed control back. runOnUiThread makes the subscription
                    // start on the UI thread whatever thread delivers the callback.
                    runOnUiThread(() -> {
                                UserModel.getInstance()
                                        .phoneRegister(phoneNumber, password, code, param)
                                        .compose(TransformerUtils.schedulersAndLifecycleTransformer(
                                                RegisterActivity.this))
                                        .compose(TransformerUtils.loadViewTransformer(
                                                RegisterActivity.this))
                                        .subscribe(new CommonObserver<Object>(RegisterActivity.this) {

                                            @Override
                                            protected void onSuccess(Object result) {
                                                // Phone and guest successes show a toast and close
                                                // without setResult, so the caller gets no result
                                                // data.
                                                ToastUtil.showToast("注册成功");
                                                finish();
                                            }
                                        });
                            }
                    );
                }
            });
        } else if (mType == YK_FLAG) {
            ParamUtils.setUserParam(this, param, new BaseUserParam.IBaseUserListener() {
                @Override
                public void setUserParm(BaseUserParam userParam) {

                    // Same flow as phone mode, but yKRegister takes no code, since guest mode
                    // never shows the code field.
                    runOnUiThread(() ->
                            UserModel.getInstance()
                                    .yKRegister(phoneNumber, password, param)
                                    .compose(TransformerUtils.schedulersAndLifecycleTransformer(RegisterActivity.this))
                                    .compose(TransformerUtils.loadViewTransformer(RegisterActivity.this))
                                    .subscribe(new CommonObserver<Object>(RegisterActivity.this) {
                                        @Override
                                        protected void onSuccess(Object result) {
                                            ToastUtil.showToast("注册成功");
                                            finish();
                                        }
                                    }));

                }
            });

        } else if (mType == QQ_FLAG || mType == WX_FLAG) {
            ParamUtils.setUserParam(this, param, new BaseUserParam.IBaseUserListener() {
                @Override
                public void setUserParm(BaseUserParam userParam) {
                    // Only mUserName from the intent and param are sent; nothing typed on this
                    // screen is included.
                    runOnUiThread(() ->

                            UserModel.getInstance().threeRegister(mUserName, param)
                                    .compose(TransformerUtils.schedulersAndLifecycleTransformer(RegisterActivity.this))
                                    .compose(TransformerUtils.loadViewTransformer(RegisterActivity.this))
                                    .subscribe(new CommonObserver<Object>(RegisterActivity.this) {
                                        @Override
                                        protected void onSuccess(Object result) {
                                            // Returns RESULT_OK with the mode in "type" so the
                                            // caller can tell which sign-in path succeeded.
                                            Intent intent = new Intent();
                                            intent.putExtra("type", mType);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    }));

                }
            });
        } else if (mType == MY_PHONE_FLAG) {
            ParamUtils.setUserParam(this, param, new BaseUserParam.IBaseUserListener() {
                @Override
                public void setUserParm(BaseUserParam userParam) {
                    // Same result contract as the QQ/WX branch: RESULT_OK with the mode in "type".
                    runOnUiThread(() ->
                            UserModel.getInstance().MyPhoneRegister(mUserName, param)
                                    .compose(TransformerUtils.schedulersAndLifecycleTransformer(RegisterActivity.this))
                                    .compose(TransformerUtils.loadViewTransformer(RegisterActivity.this))
                                    .subscribe(new CommonObserver<Object>(RegisterActivity.this) {
                                        @Override
                                        protected void onSuccess(Object result) {
                                            Intent intent = new Intent();
                                            intent.putExtra("type", mType);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    }));

                }
            });
        }
    }

    @Override
    protected TextView getSendTextView() {
        // The control handed to BaseVerifyCodeActivity for sending codes is vGetCode, the same
        // view whose click calls sendCode.
        return vGetCode;
    }

    @Override
    protected int getCodeType() {
        // Returns the same code type value as RegisterActivity2.
        return 3;
    }
}
