/*
 * Assigns InteractFragment's recyclerview and refreshLayout from the given root view, throwing if
 * either id is missing or has another type. unbind nulls both fields and works only once.
 */
package com.github.norlelin.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.github.norlelin.widget.MySwipeRefreshLayout;

public class InteractFragment_ViewBinding implements Unbinder {
  private InteractFragment target;

  public InteractFragment_ViewBinding(InteractFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InteractFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat unbind reach the exception above.
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
