package com.github.norlelin.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class ComplainManagerActivity_ViewBinding implements Unbinder {
  private ComplainManagerActivity target;

  private View view7f0902f7;

  private View view7f090324;

  public ComplainManagerActivity_ViewBinding(ComplainManagerActivity target) {
    // Binds against the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ComplainManagerActivity_ViewBinding(ComplainManagerActivity target, View source) {
    this.target = target;

    // Both views are kept so unbind can drop their listeners. DebouncingOnClickListener ignores a
    // click that comes too soon after another.
    View view;
    view = Utils.findRequiredView(source, R.id.v_feedback, "method 'onViewClicked'");
    view7f0902f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_report, "method 'onViewClicked'");
    view7f090324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws. Afterwards neither view keeps a listener pointing at the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0902f7.setOnClickListener(null);
    view7f0902f7 = null;
    view7f090324.setOnClickListener(null);
    view7f090324 = null;
  }
}
