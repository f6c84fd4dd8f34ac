/*
 * Connects AccountRecyclingActivity's tab layout and pager to views found under a root view, and
 * routes clicks on the back and rule views to the activity's onViewClicked. References to the two
 * clickable views are kept so unbind can remove their listeners. unbind clears the activity's
 * fields and these listeners, and a second call throws.
 */
package com.github.norlelin.ui.user;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.github.norlelin.R;

public class AccountRecyclingActivity_ViewBinding implements Unbinder {
  private AccountRecyclingActivity target;

  /**
   * This is held only so unbind can detach the click listener it set.
   */
  private View ivBackView;

  private View tvRuleView;

  public AccountRecyclingActivity_ViewBinding(AccountRecyclingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountRecyclingActivity_ViewBinding(final AccountRecyclingActivity target, View source) {
    this.target = target;

    View view;
    target.categoryXtl = Utils.findRequiredViewAsType(source, R.id.category_xtl, "field 'categoryXtl'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountRecyclingActivity target = this.target;
    // target is nulled below, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryXtl = null;
    target.viewPager = null;

    // The listeners capture the activity, so removing them drops those references from the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
