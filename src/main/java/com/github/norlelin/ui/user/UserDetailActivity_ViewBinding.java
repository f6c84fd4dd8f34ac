/*
 * Connects a UserDetailActivity to its layout. The constructor finds eight views by id, including
 * the face image, name, VIP views, counters, tab layout and pager, and assigns them to the
 * activity's fields. It also makes the back view call the argument-free onViewClicked through a
 * debouncing listener. unbind sets every one of those fields to null, removes the listener, and
 * throws if it runs again after the first call.
 */
package com.github.norlelin.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.gcssloop.widget.RCImageView;
import com.github.norlelin.R;

public class UserDetailActivity_ViewBinding implements Unbinder {
  private UserDetailActivity target;

  private View ivBackView;

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // Views are searched from the decor view, so setContentView must come first or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required and also checks the type, so an id that is missing or has the wrong
    // class fails here rather than later in initData.
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", RCImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.vVip2 = Utils.findRequiredViewAsType(source, R.id.v_vip2, "field 'vVip2'", LinearLayout.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
    target.tvActiveCount = Utils.findRequiredViewAsType(source, R.id.tv_active_count, "field 'tvActiveCount'", TextView.class);
    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", XTabLayout.class);
    target.vVip1 = Utils.findRequiredViewAsType(source, R.id.v_vip1, "field 'vVip1'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The back view has no field; it is kept in ivBackView only so its listener can be detached.
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click view is ignored, because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailActivity target = this.target;
    // target is cleared on the first unbind, so it marks whether the bindings are still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFace = null;
    target.tvName = null;
    target.vVip2 = null;
    target.tvPlayCount = null;
    target.tvActiveCount = null;
    target.xTabLayout = null;
    target.vVip1 = null;
    target.viewpager = null;

    // Removing the listener drops its captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
