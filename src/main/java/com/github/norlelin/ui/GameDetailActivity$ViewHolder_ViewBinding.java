/*
 * Binds a game detail header's views into a GameDetailActivity.ViewHolder and routes taps on four
 * of them to that holder's onClick. The constructor looks up each view by id in the given source
 * view and assigns it to the matching holder field. For every clickable view it also keeps its own
 * reference, so that unbind can later detach the listener. unbind may run once: it nulls every
 * holder field and clears all four click listeners.
 */
package com.github.norlelin.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.gcssloop.widget.RCImageView;
import com.github.norlelin.R;

public class GameDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value here means the bindings were already
   * cleared.
   */
  private GameDetailActivity.ViewHolder target;

  /**
   * These four views are kept only so unbind can remove their listeners; the v_notice view has a
   * listener but no matching field on the holder.
   */
  private View vouchersTvClickView;
  private View gamePackTvClickView;
  private View ivFavClickView;
  private View vNoticeClickView;

  public GameDetailActivity$ViewHolder_ViewBinding(final GameDetailActivity.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist under source and to have the given type; the quoted
    // text names the field in the failure raised when it does not.
    target.gameLogoIv = Utils.findRequiredViewAsType(source, R.id.game_logo_iv, "field 'gameLogoIv'", RCImageView.class);
    target.gameDiscountTv = Utils.findRequiredViewAsType(source, R.id.game_discount_tv, "field 'gameDiscountTv'", TextView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'gameNameTv'", TextView.class);
    target.gameMsgTv = Utils.findRequiredViewAsType(source, R.id.game_msg_tv, "field 'gameMsgTv'", TextView.class);
    target.gameTagTv = Utils.findRequiredViewAsType(source, R.id.game_tag_tv, "field 'gameTagTv'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // One lookup serves both the field and the click handler, so the view is found once, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.vouchers_tv, "field 'vouchersTv' and method 'onClick'");
    target.vouchersTv = Utils.castView(view, R.id.vouchers_tv, "field 'vouchersTv'", TextView.class);
    vouchersTvClickView = view;
    // The debouncing listener forwards each accepted tap to the holder's single onClick, which
    // picks an action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_pack_tv, "field 'gamePackTv' and method 'onClick'");
    target.gamePackTv = Utils.castView(view, R.id.game_pack_tv, "field 'gamePackTv'", TextView.class);
    gamePackTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", XTabLayout.class);
    target.viewpager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'viewpager2'", ViewPager.class);
    target.tvService1Name = Utils.findRequiredViewAsType(source, R.id.tv_service1_name, "field 'tvService1Name'", TextView.class);
    target.tvService1Time = Utils.findRequiredViewAsType(source, R.id.tv_service1_time, "field 'tvService1Time'", TextView.class);
    target.llServer1 = Utils.findRequiredViewAsType(source, R.id.ll_server1, "field 'llServer1'", LinearLayout.class);
    target.tvService2Name = Utils.findRequiredViewAsType(source, R.id.tv_service2_name, "field 'tvService2Name'", TextView.class);
    target.tvService2Time = Utils.findRequiredViewAsType(source, R.id.tv_service2_time, "field 'tvService2Time'", TextView.class);
    target.llServer2 = Utils.findRequiredViewAsType(source, R.id.ll_server2, "field 'llServer2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_fav, "field 'ivFav' and method 'onClick'");
    target.ivFav = Utils.castView(view, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    ivFavClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view only takes clicks, so it is looked up without a cast or field assignment.
    view = Utils.findRequiredView(source, R.id.v_notice, "method 'onClick'");
    vNoticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameDetailActivity.ViewHolder target = this.target;
    // A second unbind call fails here instead of nulling fields on a holder that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so later calls see the
    // cleared state even if a step below throws.
    this.target = null;

    target.gameLogoIv = null;
    target.gameDiscountTv = null;
    target.gameNameTv = null;
    target.gameMsgTv = null;
    target.gameTagTv = null;
    target.view = null;
    target.vouchersTv = null;
    target.gamePackTv = null;
    target.rvPic = null;
    target.xTabLayout = null;
    target.viewpager2 = null;
    target.tvService1Name = null;
    target.tvService1Time = null;
    target.llServer1 = null;
    target.tvService2Name = null;
    target.tvService2Time = null;
    target.llServer2 = null;
    target.ivFav = null;

    // Removing the listeners drops the references the views hold, through their anonymous
    // listeners, back to the holder.
    vouchersTvClickView.setOnClickListener(null);
    vouchersTvClickView = null;
    gamePackTvClickView.setOnClickListener(null);
    gamePackTvClickView = null;
    ivFavClickView.setOnClickListener(null);
    ivFavClickView = null;
    vNoticeClickView.setOnClickListener(null);
    vNoticeClickView = null;
  }
}
