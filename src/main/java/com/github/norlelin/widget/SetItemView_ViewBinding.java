/*
 * Finds SetItemView's title text, extension frame and icon under a source view with type checks,
 * and clears them on unbind, which throws if called twice. Binding happens right after the row
 * layout is added, and that is what lets SetItemView.addView start routing later children into the
 * frame.
 */
package com.github.norlelin.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public final class SetItemView_ViewBinding implements Unbinder {
  private SetItemView target;

  public SetItemView_ViewBinding(SetItemView target) {
    this(target, target);
  }

  public SetItemView_ViewBinding(SetItemView target, View source) {
    this.target = target;

    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    // Once this is non-null, SetItemView.addView stops dropping non-row children and puts them
    // into this frame.
    target.vItemExt = Utils.findRequiredViewAsType(source, R.id.v_item_ext, "field 'vItemExt'", FrameLayout.class);
    target.ivSetIcon = Utils.findRequiredViewAsType(source, R.id.iv_set_icon, "field 'ivSetIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SetItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemTitle = null;
    target.vItemExt = null;
    target.ivSetIcon = null;
  }
}
