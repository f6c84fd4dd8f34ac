/*
 * Binds PhoneLoginActivity's phone, code and get-code views, and routes clicks on get-code and
 * login to onViewClicked through debouncing listeners. unbind reverses all of this and throws if
 * it is called twice.
 */
package com.github.norlelin.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  private View vGetCodeView;

  private View vLoginView;

  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // v_get_code is looked up once and used both as the vGetCode field, after a cast to TextView,
    // and as a click target.
    view = Utils.findRequiredView(source, R.id.v_get_code, "field 'vGetCode' and method 'onViewClicked'");
    target.vGetCode = Utils.castView(view, R.id.v_get_code, "field 'vGetCode'", TextView.class);
    vGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_login, "method 'onViewClicked'");
    vLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // Nulling this.target after the check makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.vGetCode = null;

    // Removing the listeners drops the activity reference that they hold through the captured
    // target.
    vGetCodeView.setOnClickListener(null);
    vGetCodeView = null;
    vLoginView.setOnClickListener(null);
    vLoginView = null;
  }
}
