/*
 * Connects ModifyPayPasswordActivity to its layout. The three password fields are looked up by id
 * and assigned to the activity, and three clickable views are wired so each click calls the
 * activity's onViewClicked with the clicked view; the activity then switches on its id. The
 * clickable views are kept here only so unbind can remove their listeners. unbind may run once,
 * and a second call throws.
 */
package com.github.norlelin.ui.user;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class ModifyPayPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPayPasswordActivity target;

  private View viewChangePassword;

  private View viewRetrievePassword;

  private View viewClearPayPassword;

  @UiThread
  public ModifyPayPasswordActivity_ViewBinding(ModifyPayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPayPasswordActivity_ViewBinding(final ModifyPayPasswordActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn. Each view is stored in its own field before the next
    // lookup overwrites this variable.
    View view;
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etRePassword = Utils.findRequiredViewAsType(source, R.id.et_re_password, "field 'etRePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.v_change_password, "method 'onViewClicked'");
    viewChangePassword = view;
    // Debouncing listeners drop rapid repeat clicks, so a double tap is unlikely to start two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_retrieve_password, "method 'onViewClicked'");
    viewRetrievePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_clear_pay_password, "method 'onViewClicked'");
    viewClearPayPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPayPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etRePassword = null;

    // Listeners are cleared before the references are dropped, so the views stop calling back into
    // a finished activity.
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewRetrievePassword.setOnClickListener(null);
    viewRetrievePassword = null;
    viewClearPayPassword.setOnClickListener(null);
    viewClearPayPassword = null;
  }
}
