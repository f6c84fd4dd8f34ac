/*
 * Binds each GameCoupon to an item_game_coupon row with amount, spend threshold, validity days and
 * app name, plus a claim button whose label and enabled state follow the voucher status.
 */
package com.github.norlelin.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.R;
import com.github.norlelin.bean.GameCoupon;

public class GameCouponAdapter extends BaseQuickAdapter<GameCoupon, BaseViewHolder> {
    public GameCouponAdapter() {
        super(R.layout.item_game_coupon);

    }


    @Override
    protected void convert(BaseViewHolder helper, GameCoupon item) {

        // Registering tv_get here sends its taps to the adapter's child click listener instead of
        // handling them in this class.
        helper.setText(R.id.tv_price, item.getAmount())
                .setText(R.id.tv_price_limit, String.format("满%s可用", item.getFull_amount()))
                .setText(R.id.tv_time, String.format("有效期：%s天", item.getValidity_day()))
                .setText(R.id.tv_scope, item.getAppname())
                .addOnClickListener(R.id.tv_get);
        TextView tv = helper.getView(R.id.tv_get);
        // Status 1 shows 已领取 and disables the button; any other value leaves it claimable.
        if (item.getVoucher_status() != 1) {
            tv.setText("领取");
            tv.setEnabled(true);
        } else {
            tv.setText("已领取");
            tv.setEnabled(false);
        }
    }
}
