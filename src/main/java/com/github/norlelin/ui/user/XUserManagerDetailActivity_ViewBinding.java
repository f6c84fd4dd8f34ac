/*
 * Fills the activity's recyclerview and refreshLayout fields from the view tree and clears them
 * again on unbind. Both lookups are required, so a layout that lacks either id fails at
 * construction.
 */
package com.github.norlelin.ui.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.github.norlelin.widget.MySwipeRefreshLayout;

public class XUserManagerDetailActivity_ViewBinding implements Unbinder {
  private XUserManagerDetailActivity target;

  public XUserManagerDetailActivity_ViewBinding(XUserManagerDetailActivity target) {
    // The one-argument form searches the whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public XUserManagerDetailActivity_ViewBinding(XUserManagerDetailActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    XUserManagerDetailActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
