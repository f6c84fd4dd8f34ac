/*
 * Password settings screen with one row for the login password and one for the payment password.
 * The current session's user info decides which rows show, the payment row's label and where each
 * row leads. The login row is hidden when is_set_password is 0. A payment status of 1 means there
 * is an existing password to modify; any other value means one still has to be set.
 */
package com.github.norlelin.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.widget.SetItemView;

/**
 * 密码管理页面
 */
public class PasswordManagerActivity extends BaseActivity {
    @BindView(R.id.v_login_password)
    SetItemView vLoginPassword;
    @BindView(R.id.v_pay_password)
    SetItemView vPayPassword;


    @Override
    public void initData(Bundle savedInstanceState) {
        if (SessionManager.getInstance().getUserInfo().getIs_set_password() == 0) {
            vLoginPassword.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label is refreshed on every resume rather than once in initData. Returning from the
        // set-password screen then updates it to the modify wording if the session info changed.
        setupView();
    }

    private void setupView() {
        vPayPassword.setContentText(SessionManager.getInstance().getUserInfo().getPay_password_status() != 1 ? "设置" : "修改");
    }

    @Override
    protected String setActivityTitle() {
        return "密码管理";
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_password_manager;
    }


    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }


    @OnClick({R.id.v_login_password, R.id.v_pay_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_login_password:
                Intent intent = new Intent(this, EditPasswordActivity.class);
                // The login password status is passed on as the isSetPwd extra for
                // EditPasswordActivity to read.
                intent.putExtra("isSetPwd", SessionManager.getInstance().getUserInfo().getLogin_password_status());
                startActivity(intent);
                break;
            case R.id.v_pay_password:
                if (SessionManager.getInstance().getUserInfo().getPay_password_status() != 1) {
                    startActivity(new Intent(this, SetPayPasswordActivity.class));
                } else {
                    startActivity(new Intent(this, ModifyPayPasswordActivity.class));
                }
                break;
        }
    }

}
