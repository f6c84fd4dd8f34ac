/*
 * Lets the user set a payment password. A click on the set-password view checks the entry with
 * Utils.checkPayPasswordLength and then sends it through UserModel.setPayPassword, showing a toast
 * and closing the screen on success.
 */
package com.github.norlelin.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.utils.Utils;

public class SetPayPasswordActivity extends BaseActivity {


  @BindView(R.id.et_password)
  EditText etPassword;

  /**
   * Nothing is prepared here; all the work starts from the click.
   */
  @Override
  public void initData(Bundle savedInstanceState) {


  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_set_pay_password;
  }


  @OnClick(R.id.v_set_password)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.v_set_password:
        setPassword();
        break;
    }
  }

  private void setPassword() {
    // A length failure shows a toast and stops before any request is made.
    if (!Utils.checkPayPasswordLength(etPassword.getText().toString())) {
      ToastUtil.showToast("支付密码长度错误");
      return;
    }
    UserModel.getInstance().setPayPassword(etPassword.getText().toString())
        .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
        .compose(TransformerUtils.loadViewTransformer(this))
        .subscribe(new CommonObserver<Object>(mContext) {
          @Override
          protected void onSuccess(Object o) {
            ToastUtil.showToast("支付密码设置成功");

            // No result code is set, unlike the retrieve screen, so a caller that started it for a
            // result sees the default canceled result.
            finish();
          }
        });
  }

  @Override
  protected String setActivityTitle() {
    return "设置支付密码";
  }

  @Override
  protected boolean isShowDefaultTitleBar() {
    return true;
  }
}
