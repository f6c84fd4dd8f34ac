/*
 * Attaches ComplainManagerActivity's two clickable views to its onViewClicked method. Each is
 * wrapped in ButterKnife's DebouncingOnClickListener, which drops quick repeat clicks. The view
 * references are kept so unbind can detach the listeners later.
 */
package com.github.norlelin.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class ComplainManagerActivity_ViewBinding implements Unbinder {
  private ComplainManagerActivity target;

  private View vFeedbackView;

  private View vReportView;

  public ComplainManagerActivity_ViewBinding(ComplainManagerActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ComplainManagerActivity_ViewBinding(ComplainManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_feedback, "method 'onViewClicked'");
    vFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_report, "method 'onViewClicked'");
    vReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; the listeners are cleared so the views no longer call back into the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    vFeedbackView.setOnClickListener(null);
    vFeedbackView = null;
    vReportView.setOnClickListener(null);
    vReportView = null;
  }
}
