/*
 * Binds the two TextViews that RealNameAuthSuccessActivity fills in initData, searching the
 * window's decor view when given only the activity. Both lookups throw if the id is absent or is
 * not a TextView. unbind nulls the fields and throws if run a second time.
 */
package com.github.norlelin.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class RealNameAuthSuccessActivity_ViewBinding implements Unbinder {
  private RealNameAuthSuccessActivity target;

  @UiThread
  public RealNameAuthSuccessActivity_ViewBinding(RealNameAuthSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthSuccessActivity_ViewBinding(RealNameAuthSuccessActivity target, View source) {
    this.target = target;

    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
  }

  @Override
  public void unbind() {
    RealNameAuthSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be released along with the finished activity.
    target.tvRealname = null;
    target.tvIdCard = null;
  }
}
