/*
 * Binds a MedalActivity's list and pull-to-refresh views by resource id, and clears them again on
 * unbind. The single-argument constructor searches the activity window's decor view. unbind may
 * run only once: it nulls the stored target, so a second call throws IllegalStateException.
 */
package com.github.norlelin.ui.user;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.github.norlelin.widget.MySwipeRefreshLayout;

public class MedalActivity_ViewBinding implements Unbinder {
  private MedalActivity target;

  @UiThread
  public MedalActivity_ViewBinding(MedalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedalActivity_ViewBinding(MedalActivity target, View source) {
    this.target = target;

    // Both lookups fail at once with an exception naming the field if the layout lacks the id or
    // holds a different view type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MedalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
