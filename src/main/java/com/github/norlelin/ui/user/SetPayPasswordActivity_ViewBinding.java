/*
 * Connects a SetPayPasswordActivity to its layout. The constructor finds the password field and
 * assigns it to etPassword, and it sends debounced clicks on the set-password view to
 * onViewClicked. unbind clears the field and the listener and throws if bindings were already
 * cleared.
 */
package com.github.norlelin.ui.user;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class SetPayPasswordActivity_ViewBinding implements Unbinder {
  private SetPayPasswordActivity target;

  private View vSetPasswordView;

  @UiThread
  public SetPayPasswordActivity_ViewBinding(SetPayPasswordActivity target) {
    // The whole window's decor view is searched, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPasswordActivity_ViewBinding(final SetPayPasswordActivity target, View source) {
    this.target = target;

    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'",
        EditText.class);
    // The set-password view has no field and is kept only so unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.v_set_password, "method 'onViewClicked'");
    vSetPasswordView = view;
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
    SetPayPasswordActivity target = this.target;
    // A second unbind finds target null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;

    vSetPasswordView.setOnClickListener(null);
    vSetPasswordView = null;
  }
}
