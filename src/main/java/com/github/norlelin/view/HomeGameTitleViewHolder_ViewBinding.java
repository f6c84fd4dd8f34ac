/*
 * Looks up the tv_title view in the source as a TextView and stores it in the holder's tvTitle
 * field, and clears that field on unbind; the target reference is nulled first, so a second unbind
 * throws instead of running twice.
 */
package com.github.norlelin.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;

@SuppressWarnings("unchecked")
public class HomeGameTitleViewHolder_ViewBinding implements Unbinder {
  private HomeGameTitleViewHolder target;

  public HomeGameTitleViewHolder_ViewBinding(HomeGameTitleViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeGameTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
