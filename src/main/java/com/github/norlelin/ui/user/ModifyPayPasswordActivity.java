/*
 * Screen for changing or clearing the payment password, or for leaving to recover it. Clicks on
 * three views all pass through onViewClicked. Clearing needs only the old password. Changing first
 * checks the new password's length and that both new entries match, then calls UserModel. Recovery
 * opens RetrievePayPasswordActivity for a result. Each server call runs through the
 * scheduling/lifecycle and loading-view transformers, and a successful call shows a toast and
 * closes the screen.
 */
package com.github.norlelin.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.utils.Utils;

public class ModifyPayPasswordActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to recognise the return from the recovery screen.
     */
    private final static int KEY_REQUEST_CODE_RETRIEVE_PASSWORD = 9001;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_re_password)
    EditText etRePassword;

    @Override
    protected String setActivityTitle() {
        return "修改支付密码";
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_modify_pay_password;
    }


    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }


    @OnClick({R.id.v_retrieve_password, R.id.v_change_password, R.id.v_clear_pay_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_clear_pay_password:
                clearPayPassword();
                break;
            case R.id.v_change_password:
                changePassword();
                break;
            case R.id.v_retrieve_password:
                Intent intent = new Intent(this, RetrievePayPasswordActivity.class);
                startActivityForResult(intent, KEY_REQUEST_CODE_RETRIEVE_PASSWORD);
                break;
        }
    }

    private void clearPayPassword() {
        // An empty old password stops here with a prompt, and no request is sent.
        if (TextUtils.isEmpty(etOldPassword.getText().toString())) {
            ToastUtil.showToast("请输入原密码");
            return;
        }
        UserModel.getInstance().clearPayPassword(etOldPassword.getText().toString())
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object result) {
                        ToastUtil.showToast("支付密码清除成功");
                        finish();
                    }
                });
    }

    private void changePassword() {
        // Length is checked first, so a new password that this check rejects reports the length
        // error even when the two entries also differ. The mismatch toast shows only for an
        // accepted length.
        if (Utils.checkPayPasswordLength(etNewPassword.getText().toString())) {
            if (!TextUtils.equals(etNewPassword.getText().toString(), etRePassword.getText().toString())) {
                ToastUtil.showToast("两次密码不一致");
                return;
            }
            // All three fields go to the server, including the confirmation, even though it was
            // already matched against the new password here.
            UserModel.getInstance().editPayPassword(etOldPassword.getText().toString(), etNewPassword.getText().toString(), etRePassword.getText().toString())
                    .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                    .compose(TransformerUtils.loadViewTransformer(this))
                    .subscribe(new CommonObserver<Object>(mContext) {
                        @Override
                        protected void onSuccess(Object result) {
                            ToastUtil.showToast("支付密码修改成功");
                            finish();
                        }
                    });
        } else {
            ToastUtil.showToast("密码长度错误");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful recovery makes this screen redundant, so it closes as well. Any other
        // result code leaves it open.
        if (requestCode == KEY_REQUEST_CODE_RETRIEVE_PASSWORD && resultCode == RESULT_OK) {
            finish();
        }
    }

}
