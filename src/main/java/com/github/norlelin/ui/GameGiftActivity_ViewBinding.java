/*
 * Looks up the list and refresh layout of a GameGiftActivity in a source view and assigns them to
 * its fields; unbind clears them again and may run only once.
 */
package com.github.norlelin.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.github.norlelin.widget.MySwipeRefreshLayout;

public class GameGiftActivity_ViewBinding implements Unbinder {
  private GameGiftActivity target;

  public GameGiftActivity_ViewBinding(GameGiftActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups are required and throw if an id is missing or the view is of the wrong type.
   */
  public GameGiftActivity_ViewBinding(GameGiftActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GameGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
