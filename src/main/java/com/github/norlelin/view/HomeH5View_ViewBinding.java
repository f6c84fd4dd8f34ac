/*
 * Finds the refresh layout and the list by id and stores them in a HomeH5View's fields, and clears
 * both on unbind. The one-argument constructor searches the target view's own hierarchy as the
 * source.
 */
package com.github.norlelin.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.github.norlelin.widget.MySwipeRefreshLayout;

public class HomeH5View_ViewBinding implements Unbinder {
  private HomeH5View target;

  public HomeH5View_ViewBinding(HomeH5View target) {
    this(target, target);
  }

  public HomeH5View_ViewBinding(HomeH5View target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeH5View target = this.target;
    // The target is nulled before the fields are cleared, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
  }
}
