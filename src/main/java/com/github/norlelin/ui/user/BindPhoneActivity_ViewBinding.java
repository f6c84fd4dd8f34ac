/*
 * Connects BindPhoneActivity's phone and code fields and its get-code view to views under a root
 * view. Clicks on get-code and commit are sent to onViewClicked. unbind clears the fields and
 * listeners, and it may run only once.
 */
package com.github.norlelin.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View vGetCodeView;

  private View vCommitView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The get-code view is looked up once and then used twice: it is cast into the vGetCode field
    // and also given the click listener.
    view = Utils.findRequiredView(source, R.id.v_get_code, "field 'vGetCode' and method 'onViewClicked'");
    target.vGetCode = Utils.castView(view, R.id.v_get_code, "field 'vGetCode'", TextView.class);
    vGetCodeView = view;
    // The debouncing listener drops rapid repeat taps, which limits duplicate code requests from a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_commit, "method 'onViewClicked'");
    vCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Because target is set to null below, a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.vGetCode = null;

    // Removing the listeners releases the activity, which the anonymous listeners hold.
    vGetCodeView.setOnClickListener(null);
    vGetCodeView = null;
    vCommitView.setOnClickListener(null);
    vCommitView = null;
  }
}
