/*
 * Connects a UserFavActivity to its layout by assigning its recyclerview and refreshLayout fields
 * from views found by id. It sets no click listeners, so unbind only clears those two fields and
 * the target, and a second call throws.
 */
package com.github.norlelin.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.github.norlelin.widget.MySwipeRefreshLayout;

public class UserFavActivity_ViewBinding implements Unbinder {
  private UserFavActivity target;

  @UiThread
  public UserFavActivity_ViewBinding(UserFavActivity target) {
    // The decor view is used as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFavActivity_ViewBinding(UserFavActivity target, View source) {
    this.target = target;

    // Both lookups are required and check the type, so the layout must contain both ids with
    // matching classes.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFavActivity target = this.target;
    // After the first unbind, target is null, which makes any repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
