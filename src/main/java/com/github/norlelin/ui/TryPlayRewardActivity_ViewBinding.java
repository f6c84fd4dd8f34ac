/*
 * Looks up TryPlayRewardActivity's recycler view and refresh layout from a root view, which
 * defaults to the window's decor view, and sets both to null on unbind. No click handlers are
 * bound here.
 */
package com.github.norlelin.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.github.norlelin.widget.MySwipeRefreshLayout;

public class TryPlayRewardActivity_ViewBinding implements Unbinder {
  private TryPlayRewardActivity target;

  public TryPlayRewardActivity_ViewBinding(TryPlayRewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TryPlayRewardActivity_ViewBinding(TryPlayRewardActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TryPlayRewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call throws.
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
