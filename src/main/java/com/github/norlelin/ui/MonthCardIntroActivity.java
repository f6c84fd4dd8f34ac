/*
 * Chooses between a buy view and a renew view for the month card and shows it in one container.
 * Logged-out users always get the buy view. For logged-in users, refreshStatus fetches fresh user
 * info and shows the renew view only when is_vip is 1. initData runs refreshStatus, and so does
 * every event whose what is 4, so the choice is made again each time. curFragment records which
 * fragment currently fills fl_container, so a repeat choice runs no transaction.
 */
package com.github.norlelin.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.bean.UserInfo;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.utils.TransformerUtils;

/**
 * 05月卡介绍
 */
public class MonthCardIntroActivity extends BaseActivity {

    /**
     * Each fragment is created lazily and then kept, so switching back reuses the same instance
     * instead of building a new one.
     */
    private BuyVipFragment buyFragment;
    private RenewVipFragment renewFragment;

    /**
     * Identity of the fragment now placed in fl_container; it is null until the first show call.
     */
    private Fragment curFragment;

    @Override
    protected View setTitleBarRightView() {
        // Builds the title bar's right-hand text view; tapping it opens a web page in
        // WebViewActivity.
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.actionbar_right_text_view,null);
        textView.setText("规则");
        textView.setOnClickListener((v)->{
            WebViewActivity.launch(mContext,"http://app.cardgames.example/uploads/view/month_card_rule.html");
        });
        return textView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        refreshStatus();
    }

    /**
     * Logged-out users skip the network call; logged-in users wait on updateUserInfo, which shows
     * a loading view and is tied to this activity's lifecycle.
     */
    private void refreshStatus(){
        if (!SessionManager.getInstance().getIsLogin()) {
            showBuyFragment();
        }else {
            //判断是否已经是vip
            UserModel.getInstance().updateUserInfo()
                    .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                    .compose(TransformerUtils.loadViewTransformer(this))
                    .subscribe(new CommonObserver<UserInfo>(mContext) {
                        @Override
                        protected void onSuccess(UserInfo info) {
                            // Only exactly 1 counts as VIP; 0 or any other value falls back to the
                            // buy view.
                            if (info.getIs_vip() == 1) {
                                showRenewFragment();
                            }else {
                                showBuyFragment();
                            }
                        }
                    });
        }
    }

    @Override
    public void onEvent(Message message) {
        super.onEvent(message);
        switch (message.what){
            case 4:
                refreshStatus();
                break;
        }
    }

    private void showBuyFragment() {
        if (buyFragment == null) {
            buyFragment = new BuyVipFragment();
        }
        if (curFragment == buyFragment) {
            return;
        }
        // commitAllowingStateLoss lets the swap run even if the user info arrives after state was
        // saved; such a change may not survive a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, buyFragment).commitAllowingStateLoss();
        curFragment = buyFragment;
    }

    private void showRenewFragment() {
        if (renewFragment == null) {
            renewFragment = new RenewVipFragment();
        }else {
            // An already existing renew fragment rebuilds its view here, even when it is already
            // current, so a later status refresh redraws its contents.
            renewFragment.setupView();
        }
        if (curFragment == renewFragment) {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, renewFragment).commitAllowingStateLoss();
        curFragment = renewFragment;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_month_card;
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected String setActivityTitle() {
        return "05月卡";
    }

}
