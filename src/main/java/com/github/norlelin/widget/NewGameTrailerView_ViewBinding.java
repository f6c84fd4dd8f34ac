/*
 * Fills NewGameTrailerView's five annotated view fields by finding each id under a source view
 * with a type check, and throws if any is missing. unbind nulls the fields again. The one-argument
 * constructor searches the card itself.
 */
package com.github.norlelin.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.github.norlelin.R;

public class NewGameTrailerView_ViewBinding implements Unbinder {
  private NewGameTrailerView target;

  public NewGameTrailerView_ViewBinding(NewGameTrailerView target) {
    this(target, target);
  }

  public NewGameTrailerView_ViewBinding(NewGameTrailerView target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and to have the given class. The quoted
    // field description appears in the exception when it does not.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RCImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    target.vJoin = Utils.findRequiredViewAsType(source, R.id.v_join, "field 'vJoin'", TextView.class);
  }

  @Override
  public void unbind() {
    NewGameTrailerView target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvOpenTime = null;
    target.vJoin = null;
  }
}
