/*
 * Connects the recycle screen's four display fields and its commit button to the view tree. Every
 * id is required, so a layout missing one fails at construction. The commit click reaches
 * onViewClicked through a debouncing listener, and unbind undoes both steps exactly once.
 */
package com.github.norlelin.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class XUserRecycledActivity_ViewBinding implements Unbinder {
  private XUserRecycledActivity target;

  /**
   * Held so that unbind can detach the click listener it set.
   */
  private View viewTvCommit;

  public XUserRecycledActivity_ViewBinding(XUserRecycledActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XUserRecycledActivity_ViewBinding(final XUserRecycledActivity target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tvAllAmount'", TextView.class);
    target.tvExchangeAmount = Utils.findRequiredViewAsType(source, R.id.tv_exchange_amount, "field 'tvExchangeAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewTvCommit = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so a double
    // tap opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    XUserRecycledActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a second unbind throws instead of clearing twice.
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.tvAllAmount = null;
    target.tvExchangeAmount = null;

    // Detaching the listener stops the button from referring back to the activity.
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
