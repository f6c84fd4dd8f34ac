/*
 * Connects NoticeActivity's two tab views and container to their layout ids and routes clicks on
 * four views to onViewClicked. Views are looked up from the activity window's decor view or from a
 * given root, and a missing id or wrong view type fails the binding. Each clickable view is kept
 * so that unbind can remove its listener. unbind clears the fields and listeners once; a second
 * call throws IllegalStateException.
 */
package com.github.norlelin.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.github.norlelin.widget.NoticeTabView;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  private View vTabNoticeClickView;

  private View vTabInteractClickView;

  private View ivBackClickView;

  private View vManagerClickView;

  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_tab_notice, "field 'vTabNotice' and method 'onViewClicked'");
    target.vTabNotice = Utils.castView(view, R.id.v_tab_notice, "field 'vTabNotice'", NoticeTabView.class);
    vTabNoticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_tab_interact, "field 'vTabInteract' and method 'onViewClicked'");
    target.vTabInteract = Utils.castView(view, R.id.v_tab_interact, "field 'vTabInteract'", NoticeTabView.class);
    vTabInteractClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container is bound only as a field; it takes no clicks.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    // iv_back and v_manager have no fields in the activity; only their click listeners are
    // attached.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_manager, "method 'onViewClicked'");
    vManagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTabNotice = null;
    target.vTabInteract = null;
    target.flContainer = null;

    // Detaching each listener drops the references the views hold to the activity through the
    // anonymous classes.
    vTabNoticeClickView.setOnClickListener(null);
    vTabNoticeClickView = null;
    vTabInteractClickView.setOnClickListener(null);
    vTabInteractClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    vManagerClickView.setOnClickListener(null);
    vManagerClickView = null;
  }
}
