/*
 * Builds the account page's rows in code each time the fragment resumes, so the list always
 * matches the current login state. initView only finds the name line and the row container.
 * onResume empties the container and then adds rows through two addRow overloads: one opens a
 * screen class directly, and the other takes any click listener. The recharge and wallet rows go
 * through startLoggedIn, which decides at click time between the wanted screen and the login
 * screen.
 */
package com.github.norlelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.norlelin.BaseFragment;
import com.github.norlelin.R;
import com.github.norlelin.bean.UserInfo;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.ui.user.AccountManageActivity;
import com.github.norlelin.ui.user.AccountRecyclingActivity;
import com.github.norlelin.ui.user.UserFavActivity;
import com.github.norlelin.ui.user.UserInfoActivity;
import com.github.norlelin.widget.SetItemView;

/**
 * The user page: one row for each screen of the account, rebuilt each time it shows so that it
 * follows the login state.
 */
public class MineFragment extends BaseFragment {
    private TextView tvUserName;
    private LinearLayout llRows;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        tvUserName = view.findViewById(R.id.tv_user_name);
        llRows = view.findViewById(R.id.ll_rows);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the page, so without this clear the whole list would be
        // appended again each time and the rows would be duplicated.
        llRows.removeAllViews();
        if (SessionManager.getInstance().getIsLogin()) {
            // The user info is read only on the logged-in branch, and only its nickname is used
            // here.
            UserInfo userInfo = SessionManager.getInstance().getUserInfo();
            tvUserName.setText(userInfo.getNickname());
            addRow("个人信息", UserInfoActivity.class);
        } else {
            tvUserName.setText("未登录");
            addRow("登录", OneKeyLoginActivity.class);
        }
        // These two rows pick their target when tapped rather than when the list is built, so a
        // login or logout made after the page resumed is still respected.
        addRow("充值", v -> startLoggedIn(RechargeActivity.class));
        addRow("钱包记录", v -> startLoggedIn(RechargeHistoryActivity.class));
        addRow("代金券", UserCouponActivity.class);
        addRow("我的收藏", UserFavActivity.class);
        addRow("邀请好友", InviteActivity.class);
        addRow("消息", NoticeActivity.class);
        addRow("投诉反馈", ComplainManagerActivity.class);
        addRow("小号管理", AccountManageActivity.class);
        addRow("小号回收", AccountRecyclingActivity.class);
        addRow("扫一扫", CaptureActivity.class);
        addRow("签到", v -> SignInCalendarActivity.start(mContext));
        addRow("关于", AboutActivity.class);
    }

    /**
     * Wraps the screen class in a listener that starts it from mContext, so plain navigation rows
     * need only a title and a class.
     */
    private void addRow(String title, Class<?> screen) {
        addRow(title, v -> startActivity(new Intent(mContext, screen)));
    }

    /** Screens that read the user without asking the server first open the login screen when logged out. */
    private void startLoggedIn(Class<?> screen) {
        boolean login = SessionManager.getInstance().getIsLogin();
        startActivity(new Intent(mContext, login ? screen : OneKeyLoginActivity.class));
    }

    /**
     * Each row is a new SetItemView appended at the end of llRows, so the rows appear in the order
     * the addRow calls run.
     */
    private void addRow(String title, View.OnClickListener listener) {
        SetItemView row = new SetItemView(mContext);
        row.setTitleText(title);
        row.setOnClickListener(listener);
        llRows.addView(row);
    }
}
