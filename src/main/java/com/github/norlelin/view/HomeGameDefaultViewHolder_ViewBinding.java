/*
 * Assigns HomeGameDefaultViewHolder's seven views from a row view, and nulls them all on unbind.
 * It has no click listeners. Each field needs a view with the matching id and type in the row
 * layout, or construction fails. This binding is created by ButterKnife.bind in the holder's
 * constructor.
 */
package com.github.norlelin.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.github.norlelin.R;

public class HomeGameDefaultViewHolder_ViewBinding implements Unbinder {
  private HomeGameDefaultViewHolder target;

  @UiThread
  public HomeGameDefaultViewHolder_ViewBinding(HomeGameDefaultViewHolder target, View source) {
    this.target = target;

    // The logo must be an RCImageView, because the holder calls setRadius on it right after
    // binding.
    target.gameLogoIv = Utils.findRequiredViewAsType(source, R.id.game_logo_iv, "field 'gameLogoIv'", RCImageView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'gameNameTv'", TextView.class);
    target.gamePlayCountTv = Utils.findRequiredViewAsType(source, R.id.game_play_count_tv, "field 'gamePlayCountTv'", TextView.class);
    target.gameDateTv = Utils.findRequiredViewAsType(source, R.id.game_date_tv, "field 'gameDateTv'", TextView.class);
    target.serviceNameTv = Utils.findRequiredViewAsType(source, R.id.service_name_tv, "field 'serviceNameTv'", TextView.class);
    target.serviceDateTv = Utils.findRequiredViewAsType(source, R.id.service_date_tv, "field 'serviceDateTv'", TextView.class);
    // A missing game_discount_tv fails here with an error naming 'gameDiscountTv', even for rows
    // that never show a discount.
    target.gameDiscountTv = Utils.findRequiredViewAsType(source, R.id.game_discount_tv, "field 'gameDiscountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGameDefaultViewHolder target = this.target;
    // A second unbind throws, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes any later setData on this holder fail, so unbind should only run
    // once the holder is no longer used.
    target.gameLogoIv = null;
    target.gameNameTv = null;
    target.gamePlayCountTv = null;
    target.gameDateTv = null;
    target.serviceNameTv = null;
    target.serviceDateTv = null;
    target.gameDiscountTv = null;
  }
}
