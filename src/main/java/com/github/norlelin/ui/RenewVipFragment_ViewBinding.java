/*
 * Looks up six required views in a fragment's inflated layout and stores them in the fragment's
 * fields. It also routes clicks on the buy and coupon views to the fragment's single onViewClicked
 * handler. The constructor does every lookup at once. unbind undoes this by nulling the fields and
 * detaching both listeners, and it can run only once because it clears target first.
 */
package com.github.norlelin.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.github.norlelin.R;

public class RenewVipFragment_ViewBinding implements Unbinder {
  private RenewVipFragment target;

  /**
   * Kept only so unbind can detach the click listener, since the fragment has no field for this
   * view.
   */
  private View tvBuyView;

  private View tvCouponView;

  public RenewVipFragment_ViewBinding(final RenewVipFragment target, View source) {
    this.target = target;

    View view;
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", RCImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'tvExpireTime'", TextView.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // findRequiredView throws if the id is absent, and the quoted text names the handler in that
    // error. The debouncing listener suppresses rapid repeat clicks before calling onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon, "method 'onViewClicked'");
    tvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RenewVipFragment target = this.target;
    // A second unbind call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFace = null;
    target.tvName = null;
    target.tvExpireTime = null;
    target.tvCouponTitle = null;
    target.tvAmount = null;
    target.tvTips = null;

    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
  }
}
