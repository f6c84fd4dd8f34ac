/*
 * Binds user coupons. An expired coupon (is_expire 1) gets a mask, and the v_overdue marker
 * appears only on the first expired coupon in a run.
 */
package com.github.norlelin.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.R;
import com.github.norlelin.bean.UserCoupon;

public class UserCouponAdapter extends BaseQuickAdapter<UserCoupon, BaseViewHolder> {

    public UserCouponAdapter() {
        super(R.layout.item_user_coupon);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UserCoupon item) {
        UserCoupon lastItem = null;
        // The adapter position is used directly as the data index for finding the previous coupon.
        // For example, flags 0, 0, 1, 1 show v_overdue only at position 2. The coupon at position
        // 0 has no previous coupon, so it shows the marker whenever it is expired.
        if (holder.getAdapterPosition() != 0) {
            lastItem = getItem(holder.getAdapterPosition() - 1);
        }
        holder.setText(R.id.tv_price, item.getAmount())
                .setText(R.id.tv_price_limit, String.format("满%s可用", item.getFull_amount()))
                .setText(R.id.tv_time, String.format("有效期：%s-%s", item.getStart_time(), item.getEnd_time()))
                .setText(R.id.tv_scope, item.getAppname())
                .setGone(R.id.v_mask, item.getIs_expire() == 1)
                .setGone(R.id.v_overdue, item.getIs_expire() == 1 && (lastItem == null || lastItem.getIs_expire() != 1));
    }
}
