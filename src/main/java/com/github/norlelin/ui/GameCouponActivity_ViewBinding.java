/*
 * Looks up the recycler view and the refresh layout and assigns them into GameCouponActivity's
 * fields; unbind nulls them and marks the binding cleared.
 */
package com.github.norlelin.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.github.norlelin.widget.MySwipeRefreshLayout;

/**
 * Binds the recycler view and refresh layout into the activity's fields. unbind clears them.
 */
public class GameCouponActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound, which is how a second unbind is detected.
   */
  private GameCouponActivity target;

  @UiThread
  public GameCouponActivity_ViewBinding(GameCouponActivity target) {
    // Looks the views up in the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameCouponActivity_ViewBinding(GameCouponActivity target, View source) {
    // Stored so unbind can clear the same activity's fields.
    this.target = target;

    // A missing id or a view of another type fails here at bind time, not later.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCouponActivity target = this.target;
    // unbind works once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the local copy is then used to null the fields.
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
