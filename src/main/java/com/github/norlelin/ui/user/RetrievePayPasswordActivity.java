/*
 * Lets the user reset the payment password using a phone verification code. initData fixes the
 * phone field to the session's number when logged in. The get-code view asks the base class's
 * sendCode to send a code. The change view validates the three inputs before calling
 * UserModel.retrievePayPassword. On success the screen sets RESULT_OK and finishes, so a caller
 * that started it for a result can tell the reset went through.
 */
package com.github.norlelin.ui.user;

import android.app.Activity;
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
import com.github.norlelin.ui.BaseVerifyCodeActivity;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.utils.Utils;

public class RetrievePayPasswordActivity extends BaseVerifyCodeActivity {


  @BindView(R.id.et_phone)
  EditText etPhone;
  @BindView(R.id.et_code)
  EditText etCode;
  @BindView(R.id.v_get_code)
  TextView vGetCode;
  @BindView(R.id.et_new_password)
  EditText etNewPassword;

  @Override
  public void initData(Bundle savedInstanceState) {
    // When logged in, both focus flags are cleared so the session number cannot be edited;
    // otherwise the field stays editable for typing.
    if (SessionManager.getInstance().getIsLogin()) {
      etPhone.setFocusable(false);
      etPhone.setFocusableInTouchMode(false);
      etPhone.setText(SessionManager.getInstance().getPhone());
    } else {
      etPhone.setFocusable(true);
      etPhone.setFocusableInTouchMode(true);
    }
  }

  @OnClick({R.id.v_get_code, R.id.v_change_password})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.v_get_code:
        // The phone text goes to sendCode without the emptiness check that changePassword makes.
        sendCode(etPhone.getText().toString());
        break;
      case R.id.v_change_password:
        changePassword();
        break;
    }
  }

  /**
   * The checks run in the order phone, code, password, and the first failure toasts and returns,
   * so one click shows at most one message; for example, an empty phone and an empty code report
   * only the phone.
   */
  private void changePassword() {
    if (TextUtils.isEmpty(etPhone.getText().toString())) {
      ToastUtil.showToast("请输入手机号");
      return;
    }
    if (TextUtils.isEmpty(etCode.getText().toString())) {
      ToastUtil.showToast("请输入验证码");
      return;
    }
    // Password validity is left to Utils.checkPayPasswordLength, while phone and code are only
    // required to be non-empty.
    if (!Utils.checkPayPasswordLength(etNewPassword.getText().toString())) {
      ToastUtil.showToast("密码长度错误");
      return;
    }
    // The call is wrapped in the scheduler and lifecycle transformer and then the loading-view
    // transformer; only success is handled here, and other outcomes are left to CommonObserver.
    UserModel.getInstance().retrievePayPassword(etPhone.getText().toString(), etCode.getText().toString(), etNewPassword.getText().toString())
        .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
        .compose(TransformerUtils.loadViewTransformer(this))
        .subscribe(new CommonObserver<Object>(mContext) {
          @Override
          protected void onSuccess(Object o) {
            ToastUtil.showToast("修改成功");
            // Sets the result before finish so it reaches the caller.
            setResult(Activity.RESULT_OK);
            finish();
          }
        });
  }

  @Override
  protected String setActivityTitle() {
    return "手机找回支付密码";
  }

  @Override
  protected TextView getSendTextView() {
    return vGetCode;
  }

  @Override
  protected int getCodeType() {
    // This fixed code type is what the base class receives through this override.
    return 12;
  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_retrieve_pay_password;
  }

  @Override
  protected boolean isShowDefaultTitleBar() {
    return true;
  }
}
