/*
 * Binds the hint text view by id and adds a debounced click on the confirm view that calls
 * onViewClicked. The confirm view is kept in vSure so that unbind can remove that listener.
 */
package com.github.norlelin.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class SignInSuccessPopup_ViewBinding implements Unbinder {
  private SignInSuccessPopup target;

  private View vSure;

  public SignInSuccessPopup_ViewBinding(SignInSuccessPopup target, View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    View view;
    // The confirm view binds only a method, not a field, so it is stored here rather than on the
    // popup.
    view = Utils.findRequiredView(source, R.id.v_sure, "method 'onViewClicked'");
    vSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SignInSuccessPopup target = this.target;
    // The target is nulled before any clearing, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;

    // Detaching the listener releases the anonymous class's captured reference to the popup.
    vSure.setOnClickListener(null);
    vSure = null;
  }
}
