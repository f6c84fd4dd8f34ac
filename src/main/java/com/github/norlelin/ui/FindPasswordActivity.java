package com.github.norlelin.ui;

import com.github.norlelin.ui.user.RetrievePasswordActivity;

/**
 * description: 找回密码（登录页入口），即手机找回密码页
 */
public class FindPasswordActivity extends RetrievePasswordActivity {
}
