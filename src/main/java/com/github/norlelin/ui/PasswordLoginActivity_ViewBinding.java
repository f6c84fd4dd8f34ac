/*
 * Binds etAccount and etPassword into PasswordLoginActivity and routes clicks on the account arrow
 * and the login button to its onClick through debouncing listeners. unbind clears both fields and
 * both listeners, and it throws if it is called a second time.
 */
package com.github.norlelin.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
  private PasswordLoginActivity target;

  private View ivAccountMoreClickView;

  private View vLoginClickView;

  public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target) {
    // Binds against the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing, and the quoted text names the field in that
    // error.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_account_more, "method 'onClick'");
    ivAccountMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_login, "method 'onClick'");
    vLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is nulled, so its view fields can still
    // be cleared below.
    PasswordLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPassword = null;

    ivAccountMoreClickView.setOnClickListener(null);
    ivAccountMoreClickView = null;
    vLoginClickView.setOnClickListener(null);
    vLoginClickView = null;
  }
}
