/*
 * VIP renewal page that shows the signed-in user's avatar, nickname and VIP expiry from
 * SessionManager, then fetches month-card privilege data to fill the amount, coupon title and
 * tips. setupView reads only session data, so the header is filled before the network reply
 * arrives. The privilege fields keep their layout values until onSuccess runs. The buy and coupon
 * buttons open BuyMonthCardActivity and UserCouponActivity.
 */
package com.github.norlelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.widget.RCImageView;
import com.github.norlelin.BaseFragment;
import com.github.norlelin.R;
import com.github.norlelin.bean.MonthCardPrivilegeInfo;
import com.github.norlelin.bean.UserInfo;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.utils.TransformerUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 购买成为VIP界面
 */
public class RenewVipFragment extends BaseFragment {

    @BindView(R.id.iv_face)
    RCImageView ivFace;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_expire_time)
    TextView tvExpireTime;
    @BindView(R.id.tv_coupon_title)
    TextView tvCouponTitle;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_renew_vip, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupView();
        getMonthCardPrivilegeInfo();
    }

    /**
     * 显示界面
     */
    public void setupView() {
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        ImageLoader.getInstance().loadFaceImage(ivFace, userInfo.getUserlogo());
        tvName.setText(userInfo.getNickname());

        String expireDate = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            // vip_expire_time is in seconds, and multiplying by 1000L gives milliseconds in long
            // arithmetic; for example, 86400 becomes 86,400,000. The long is boxed, which
            // DateFormat.format accepts as a Number.
            expireDate = format.format(userInfo.getVip_expire_time() * 1000L);
        } catch (Exception ignored) {
        }

        // If formatting throws, expireDate stays "" and only the label prefix is shown.
        tvExpireTime.setText("月卡有效期至：" + expireDate);
    }

    // 获取优惠卷
    private void getMonthCardPrivilegeInfo() {
        // The lifecycle binding uses the fragment itself, while the loading transformer and the
        // observer get mContext.
        UserModel.getInstance().getMonthCardPrivilegeInfo()
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(mContext))
                .subscribe(new CommonObserver<MonthCardPrivilegeInfo>(mContext) {
                    @Override
                    protected void onSuccess(MonthCardPrivilegeInfo result) {
                        // All three texts come from the response's nested vip object.
                        tvAmount.setText(result.getVip().getAmount());
                        tvCouponTitle.setText(result.getVip().getTitle());
                        tvTips.setText(result.getVip().getTips());
                    }
                });
    }

    @OnClick({R.id.tv_buy, R.id.tv_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                startActivity(new Intent(mContext, BuyMonthCardActivity.class));
                break;
            case R.id.tv_coupon:
                startActivity(new Intent(mContext, UserCouponActivity.class));
                break;
        }
    }
}
