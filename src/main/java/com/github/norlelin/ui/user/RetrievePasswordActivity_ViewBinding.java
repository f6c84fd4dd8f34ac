/*
 * Connects a RetrievePasswordActivity to its layout. The constructor finds the phone, code,
 * new-password and get-code views by id and stores them in the activity's fields. It also attaches
 * debouncing click listeners to the get-code and change-password views, and both listeners forward
 * to the activity's onViewClicked. unbind undoes all of this and works only once, because a second
 * call finds target null and throws.
 */
package com.github.norlelin.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  private RetrievePasswordActivity target;

  private View vGetCodeView;
  private View vChangePasswordView;

  @UiThread
  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
    // The decor view is the search root, so each id is looked up across the whole window, and the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The get-code view is fetched once as a plain View, so the same instance fills vGetCode and
    // receives the listener; the description string is what the lookup error names if the id is
    // missing.
    View view = Utils.findRequiredView(source, R.id.v_get_code, "field 'vGetCode' and method 'onViewClicked'");
    target.vGetCode = Utils.castView(view, R.id.v_get_code, "field 'vGetCode'", TextView.class);
    vGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    // The change-password view has no field on the activity; it is kept only here so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.v_change_password, "method 'onViewClicked'");
    vChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.vGetCode = null;
    target.etNewPassword = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    vGetCodeView.setOnClickListener(null);
    vGetCodeView = null;
    vChangePasswordView.setOnClickListener(null);
    vChangePasswordView = null;
  }
}
