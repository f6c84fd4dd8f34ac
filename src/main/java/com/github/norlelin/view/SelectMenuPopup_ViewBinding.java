/*
 * Fills the popup's title and menu-container fields from the source view by id, and clears both on
 * unbind. findRequiredViewAsType throws if either view is missing or is of another type.
 */
package com.github.norlelin.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class SelectMenuPopup_ViewBinding implements Unbinder {
  private SelectMenuPopup target;

  public SelectMenuPopup_ViewBinding(SelectMenuPopup target, View source) {
    this.target = target;

    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTile'", TextView.class);
    target.vMenu = Utils.findRequiredViewAsType(source, R.id.v_menu, "field 'vMenu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectMenuPopup target = this.target;
    // The target is nulled before the fields are cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTile = null;
    target.vMenu = null;
  }
}
