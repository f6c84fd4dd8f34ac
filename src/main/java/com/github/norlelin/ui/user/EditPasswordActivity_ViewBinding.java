/*
 * Connects EditPasswordActivity's three password fields and the old-password row to views found
 * under a root view. Clicks on the change-password and retrieve-password views are routed to
 * onViewClicked. Both clickable views are kept as fields so unbind can remove their listeners.
 * unbind nulls the activity's fields, and calling it again throws.
 */
package com.github.norlelin.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class EditPasswordActivity_ViewBinding implements Unbinder {
  private EditPasswordActivity target;

  /**
   * This is held so unbind can clear its listener, because the activity has no field for this
   * view.
   */
  private View vChangePasswordView;

  private View vRetrievePasswordView;

  public EditPasswordActivity_ViewBinding(EditPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPasswordActivity_ViewBinding(final EditPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etRePassword = Utils.findRequiredViewAsType(source, R.id.et_re_password, "field 'etRePassword'", EditText.class);
    // The row is bound so initData can hide it when no password exists yet.
    target.mLtOldPwd = Utils.findRequiredViewAsType(source, R.id.lt_old_pwd, "field 'mLtOldPwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.v_change_password, "method 'onViewClicked'");
    vChangePasswordView = view;
    // Repeated taps are debounced before reaching onViewClicked, which limits duplicate submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_retrieve_password, "method 'onViewClicked'");
    vRetrievePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPasswordActivity target = this.target;
    // The null check makes unbind single-use, because target is cleared right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etRePassword = null;
    target.mLtOldPwd = null;

    // Removing the listeners detaches the activity from views that may outlive it.
    vChangePasswordView.setOnClickListener(null);
    vChangePasswordView = null;
    vRetrievePasswordView.setOnClickListener(null);
    vRetrievePasswordView = null;
  }
}
