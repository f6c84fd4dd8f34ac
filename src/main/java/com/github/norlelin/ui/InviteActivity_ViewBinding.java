/*
 * Binds InviteActivity's recyclerView and sends clicks on tv_invite to onViewClicked, keeping that
 * view in tvInviteView so unbind can remove its listener. unbind also nulls recyclerView and can
 * run only once.
 */
package com.github.norlelin.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View tvInviteView;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // This form searches the window's decor view, so it only finds the views after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // tv_invite has no field in the activity, only a click method, so the view is looked up
    // without being cast.
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onViewClicked'");
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
  }
}
