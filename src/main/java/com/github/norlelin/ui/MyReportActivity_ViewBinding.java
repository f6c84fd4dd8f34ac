/*
 * Connects MyReportActivity's annotated fields to the views in its layout and routes clicks on
 * five of them to onViewClicked. The one-argument constructor looks views up from the activity
 * window's decor view. The two-argument constructor does the lookups and fails if an id is missing
 * or has the wrong view type. Each clickable view is kept in its own field so that unbind can
 * remove its listener. unbind clears the activity's fields and listeners and may run only once.
 */
package com.github.norlelin.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.github.norlelin.widget.MySwipeRefreshLayout;

public class MyReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MyReportActivity target;

  private View ivBackClickView;

  private View tvCancelClickView;

  private View tvEditClickView;

  private View vDeleteClickView;

  private View vSelectAllClickView;

  public MyReportActivity_ViewBinding(MyReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyReportActivity_ViewBinding(final MyReportActivity target, View source) {
    this.target = target;

    View view;
    // Fields that only need a view use findRequiredViewAsType, while clickable ones are found
    // first and then cast, so the same view can also take a listener.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_delete, "field 'vDelete' and method 'onViewClicked'");
    target.vDelete = Utils.castView(view, R.id.v_delete, "field 'vDelete'", LinearLayout.class);
    vDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivSelectAll gets no listener; select-all taps arrive through its parent v_select_all.
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_select_all, "field 'vSelectAll' and method 'onViewClicked'");
    target.vSelectAll = Utils.castView(view, R.id.v_select_all, "field 'vSelectAll'", LinearLayout.class);
    vSelectAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vDeleteParent = Utils.findRequiredViewAsType(source, R.id.v_delete_parent, "field 'vDeleteParent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyReportActivity target = this.target;
    // A second unbind fails fast instead of dereferencing the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.ivBack = null;
    target.tvCancel = null;
    target.tvEdit = null;
    target.vDelete = null;
    target.ivSelectAll = null;
    target.vSelectAll = null;
    target.vDeleteParent = null;

    // Removing listeners drops the anonymous classes that reference the activity, so the views no
    // longer keep it reachable.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    tvEditClickView.setOnClickListener(null);
    tvEditClickView = null;
    vDeleteClickView.setOnClickListener(null);
    vDeleteClickView = null;
    vSelectAllClickView.setOnClickListener(null);
    vSelectAllClickView = null;
  }
}
