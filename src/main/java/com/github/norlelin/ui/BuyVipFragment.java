/*
 * Fragment that advertises the month card. It loads two values in parallel, the number of cards
 * sold and the general privilege's title and tips, and shows them together once both arrive. The
 * buy button sends a logged-out user to one-key login, and a logged-in one to
 * BuyMonthCardActivity.
 */
package com.github.norlelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.BaseFragment;
import com.github.norlelin.R;
import com.github.norlelin.bean.MonthCardPrivilegeInfo;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.utils.TransformerUtils;

import io.reactivex.Observable;

/**
 * 购买月卡fragment
 */
public class BuyVipFragment extends BaseFragment {
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_buy_vip, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // zip waits for both requests and pairs the results. The sold-count request falls back to
        // 0 on error so it cannot block the privilege text; an error in the privilege request
        // still fails the whole zip.
        Observable.zip(
                UserModel.getInstance().getMonthCardOpenAmount().onErrorReturnItem(0L),
                UserModel.getInstance().getMonthCardPrivilegeInfo(),
                Pair::create)
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(mContext))
                .subscribe(new CommonObserver<Pair<Long, MonthCardPrivilegeInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Pair<Long, MonthCardPrivilegeInfo> pair) {
                        // The count is shown in units of ten thousand as a double. 25000 shows
                        // "2.5", and the 0 fallback shows "0.0".
                        tvBuyNum.setText(pair.first / 10000d + "");
                        tvPrivilegeTitle1.setText(pair.second.getGeneral().getTitle());
                        tvPrivilegeContent1.setText(pair.second.getGeneral().getTips());
                    }
                });
    }

    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_privilege_title1)
    TextView tvPrivilegeTitle1;
    @BindView(R.id.tv_privilege_content1)
    TextView tvPrivilegeContent1;

    @OnClick({R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                // Without a login, the purchase screen is skipped and the user goes to login
                // instead. They must tap buy again afterwards.
                if (!SessionManager.getInstance().getIsLogin()) {
                    startActivity(new Intent(mContext, OneKeyLoginActivity.class));
                    return;
                }
                startActivity(new Intent(mContext, BuyMonthCardActivity.class));
                break;
        }
    }
}
