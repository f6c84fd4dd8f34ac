/*
 * Assigns HomeAllView's refresh layout and recycler view from a source view, and nulls them again
 * on unbind. There are no click listeners, so unbind only clears the two fields.
 */
package com.github.norlelin.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.github.norlelin.widget.MySwipeRefreshLayout;

public class HomeAllView_ViewBinding implements Unbinder {
  private HomeAllView target;

  @UiThread
  public HomeAllView_ViewBinding(HomeAllView target) {
    // The one-argument form uses the view itself as the root to search, because HomeAllView is its
    // own container.
    this(target, target);
  }

  @UiThread
  public HomeAllView_ViewBinding(HomeAllView target, View source) {
    this.target = target;

    // Fails with an error naming 'refreshLayout' if refresh_layout is missing or is not a
    // MySwipeRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAllView target = this.target;
    // A repeated unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
  }
}
