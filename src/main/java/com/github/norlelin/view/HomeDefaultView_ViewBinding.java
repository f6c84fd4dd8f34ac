/*
 * Assigns HomeDefaultView's refresh layout and recycler view from a source view, and nulls them on
 * unbind. There are no listeners to detach, so unbind only clears fields.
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

public class HomeDefaultView_ViewBinding implements Unbinder {
  private HomeDefaultView target;

  @UiThread
  public HomeDefaultView_ViewBinding(HomeDefaultView target) {
    // The one-argument form searches the view itself, since HomeDefaultView contains its own
    // inflated layout.
    this(target, target);
  }

  @UiThread
  public HomeDefaultView_ViewBinding(HomeDefaultView target, View source) {
    this.target = target;

    // Fails with an error naming the field if refresh_layout is missing or has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDefaultView target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
  }
}
