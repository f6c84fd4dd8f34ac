/*
 * Lets the user set or change the login password. An isSetPwd extra of 1 selects the change path,
 * which sends the old password through editLoginPassword. Any other value selects setLoginPassword
 * with the session uid. Both paths share one subscribe chain that shows a toast and closes the
 * screen on success. The retrieve-password link opens RetrievePasswordActivity for a result, and
 * only RESULT_OK closes this screen as well.
 */
package com.github.norlelin.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.utils.Utils;

import io.reactivex.Observable;

/**
 * 设置密码
 */

public class EditPasswordActivity extends BaseActivity {

    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_re_password)
    EditText etRePassword;
    @BindView(R.id.lt_old_pwd)
    LinearLayout mLtOldPwd;


    /**
     * This is read from the "isSetPwd" extra, which defaults to 0 when absent, so a missing extra
     * takes the set-password path.
     */
    private int mIsSetPwd;
    /**
     * This request code pairs the retrieve-password launch with its result in onActivityResult.
     */
    private static final int KEY_REQUEST_CODE_RETRIEVE_PASSWORD = 9001;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_edit_password;
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected String setActivityTitle() {
        return "修改登录密码";
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        mIsSetPwd = getIntent().getIntExtra("isSetPwd", 0);
        // Without an existing password there is nothing to confirm, so the old-password row is
        // hidden. Only 1 means set (2 is "not set"), the same rule changePassword uses.
        if (mIsSetPwd != 1) {
            mLtOldPwd.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.v_change_password, R.id.v_retrieve_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_change_password:
                changePassword();
                break;
            case R.id.v_retrieve_password:
                Intent intent = new Intent(this, RetrievePasswordActivity.class);
                // This is launched for a result so that a successful retrieval can also close this
                // screen.
                startActivityForResult(intent, KEY_REQUEST_CODE_RETRIEVE_PASSWORD);
                break;
        }
    }


    /**
     * 修改密码
     */
    private void changePassword() {
        // Length is checked before matching, so a short password reports a length error even if
        // the two entries differ. The allowed range lives in Utils.checkPasswordLength.
        if (!Utils.checkPasswordLength(etNewPassword.getText().toString())) {
            ToastUtil.showToast("密码长度错误");
            return;
        }

        // The comparison is exact, so a trailing space in one field counts as a mismatch.
        if (!TextUtils.equals(etNewPassword.getText().toString(), etRePassword.getText().toString())) {
            ToastUtil.showToast("两次密码不一致");
            return;
        }

        // A raw Observable lets either branch feed the single subscribe chain below, which is why
        // onSuccess receives a plain Object.
        Observable observable;

        if (mIsSetPwd == 1) {

            // The old password is sent as typed, with no local check for emptiness.
            observable = UserModel.getInstance()
                    .editLoginPassword(etOldPassword.getText().toString(), etNewPassword.getText().toString(), etRePassword.getText().toString());
        } else {

            // Without an existing password, the uid from the session identifies the account in
            // place of the old password.
            String uid = SessionManager.getInstance().getUid();

            observable= UserModel.getInstance()
                    .setLoginPassword(uid, etNewPassword.getText().toString(), etRePassword.getText().toString());

        }


        // The shared chain applies the schedulers and lifecycle binding and shows a loading view.
        // The success toast and finish are the same for both branches.
        observable.compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object s) {
                        ToastUtil.showToast("设置成功");
                        finish();

                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed retrieval returns here, so the form stays open.
        if (requestCode == KEY_REQUEST_CODE_RETRIEVE_PASSWORD && resultCode == RESULT_OK) {
            finish();
        }
    }


}
