/*
 * Connects AccountHasRecycledView's two fields to views inside a source view, and clears them
 * again in unbind. The one-argument constructor uses the target itself as the source.
 * ButterKnife.bind(this, root) in the view supplies the inflated root instead.
 * findRequiredViewAsType fails when an id is missing or its view has the wrong type.
 */
package com.github.norlelin.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.github.norlelin.widget.MySwipeRefreshLayout;

public class AccountHasRecycledView_ViewBinding implements Unbinder {
  private AccountHasRecycledView target;

  public AccountHasRecycledView_ViewBinding(AccountHasRecycledView target) {
    this(target, target);
  }

  public AccountHasRecycledView_ViewBinding(AccountHasRecycledView target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccountHasRecycledView target = this.target;
    // Unbinding works only once: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
  }
}
