/*
 * Logs in with an account and a password, and offers saved credentials from a dropdown. onClick
 * sends the arrow beside the account field to showAccountPopup and the login button to login.
 * login checks both fields are filled, then calls loginByPassword with the loading view shown and
 * the call tied to the activity's lifecycle. Only after the server accepts the login is the
 * account and password pair saved through SharedPreferencesUtils. That saved pair is what later
 * fills the popup, and loginResult then completes the sign-in.
 */
package com.github.norlelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.bean.LoginResponse;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.utils.SharedPreferencesUtils;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.view.AccountPopup;

import java.util.List;

/**
 * description: 账号密码登录，账号栏的下拉列出保存过的账号
 */
public class PasswordLoginActivity extends BaseActivity {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_password_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected String setActivityTitle() {
        return "账号密码登录";
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @OnClick({R.id.iv_account_more, R.id.v_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_account_more:
                showAccountPopup();
                break;
            case R.id.v_login:
                login();
                break;
            default:
                break;
        }
    }

    /**
     * 已保存账号的下拉框：点击填入账号和密码，删除从保存列表中移除
     */
    private void showAccountPopup() {
        List<Pair<String, String>> accounts = SharedPreferencesUtils.getInstance().getAccount();
        // When nothing has been saved, the arrow does nothing at all instead of opening an empty
        // popup.
        if (accounts.isEmpty()) {
            return;
        }
        // The popup's width is taken from the account field as it is drawn at click time.
        AccountPopup popup = new AccountPopup(this, accounts, etAccount.getWidth());
        popup.setOnClickLister(new AccountPopup.OnItemClickLister() {
            @Override
            public void onItemClick(Pair<String, String> info) {
                // Picking an entry only fills both fields, and the user must still press login to
                // sign in.
                etAccount.setText(info.first);
                etPassword.setText(info.second);
            }

            @Override
            public void onDel(Pair<String, String> info) {
                SharedPreferencesUtils.getInstance().removeAccount(info);
            }
        });
        popup.showPopupWindow();
    }

    private void login() {
        // account and password are read into locals that the observer captures, so the saved pair
        // is exactly what was sent, even if the fields are edited during the request.
        String account = etAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast("请输入账号");
            return;
        }
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("请输入密码");
            return;
        }
        UserModel.getInstance().loginByPassword(account, password)
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<LoginResponse>(this) {
                    @Override
                    protected void onSuccess(LoginResponse response) {
                        // The pair is saved only on success, so a rejected password never reaches
                        // the saved list, and it is saved before loginResult finishes the screen.
                        SharedPreferencesUtils.getInstance().saveAccount(new Pair<>(account, password));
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
