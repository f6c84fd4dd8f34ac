/*
 * Binds the popup's grid list by id and attaches a click listener to the confirm view that calls
 * onViewClicked. Unbind nulls the target, clears the field and then detaches that listener.
 */
package com.github.norlelin.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

@SuppressWarnings("unchecked")
public class OpenServiceInfoPopup_ViewBinding implements Unbinder {
  private OpenServiceInfoPopup target;

  private View vSure;

  public OpenServiceInfoPopup_ViewBinding(OpenServiceInfoPopup target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    // Only a method is bound to v_sure, so the view is kept in vSure rather than in a popup field,
    // which lets unbind reach it.
    view = Utils.findRequiredView(source, R.id.v_sure, "method 'onViewClicked'");
    vSure = view;
    // ButterKnife's DebouncingOnClickListener forwards clicks through doClick and drops rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OpenServiceInfoPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    // Removing the listener drops the anonymous class's captured reference to the popup.
    vSure.setOnClickListener(null);
    vSure = null;
  }
}
