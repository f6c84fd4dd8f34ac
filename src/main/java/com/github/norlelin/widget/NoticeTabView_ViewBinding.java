/*
 * Assigns NoticeTabView's four annotated fields from ids under a source view, two checked as
 * TextView and two taken as plain View, and nulls them on unbind. A second unbind throws.
 */
package com.github.norlelin.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class NoticeTabView_ViewBinding implements Unbinder {
  private NoticeTabView target;

  public NoticeTabView_ViewBinding(NoticeTabView target) {
    this(target, target);
  }

  public NoticeTabView_ViewBinding(NoticeTabView target, View source) {
    this.target = target;

    target.tvTabText = Utils.findRequiredViewAsType(source, R.id.tv_tab_text, "field 'tvTabText'", TextView.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    // Plain View fields only need the id to exist, so no class check is made.
    target.vPoint = Utils.findRequiredView(source, R.id.v_point, "field 'vPoint'");
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    NoticeTabView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabText = null;
    target.tvMessageNum = null;
    target.vPoint = null;
    target.vDivider = null;
  }
}
