/*
 * Connects a RetrievePayPasswordActivity to its layout. The constructor assigns the activity's
 * etPhone, etCode, vGetCode and etNewPassword fields from views found by id. It puts debouncing
 * click listeners on the get-code and change-password views, and both call onViewClicked, which
 * tells them apart by view id. unbind clears the fields and listeners and throws if called a
 * second time.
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

public class RetrievePayPasswordActivity_ViewBinding implements Unbinder {
  private RetrievePayPasswordActivity target;

  private View vGetCodeView;
  private View vChangePasswordView;

  @UiThread
  public RetrievePayPasswordActivity_ViewBinding(RetrievePayPasswordActivity target) {
    // Binding through the decor view means the layout must already be set, because each lookup is
    // required and fails when the id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePayPasswordActivity_ViewBinding(final RetrievePayPasswordActivity target,
      View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // One lookup serves both the vGetCode field and the click listener, so the field and the
    // listened-to view are the same object.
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
    // There is no activity field for change-password; the view is held only so its listener can be
    // removed later.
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
    RetrievePayPasswordActivity target = this.target;
    // target doubles as the bound flag: it is non-null between construction and the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.vGetCode = null;
    target.etNewPassword = null;

    // Clearing the listeners releases the references to the activity that they hold.
    vGetCodeView.setOnClickListener(null);
    vGetCodeView = null;
    vChangePasswordView.setOnClickListener(null);
    vChangePasswordView = null;
  }
}
