/*
 * Every view is looked up as required, so a layout without one of these ids fails at bind time
 * instead of later on first use. The three clickable views are kept in fields so that unbind can
 * remove their listeners. Each listener is an anonymous class holding the final target.
 */
package com.github.norlelin.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

/**
 * Binds ModifyPhoneVerifyActivity's view fields and routes clicks on the verify, get-code and
 * commit buttons to onViewClicked. unbind undoes both.
 */
public class ModifyPhoneVerifyActivity_ViewBinding implements Unbinder {
  private ModifyPhoneVerifyActivity target;

  private View vVerifyClickView;

  private View vGetCodeClickView;

  private View vCommitClickView;

  public ModifyPhoneVerifyActivity_ViewBinding(ModifyPhoneVerifyActivity target) {
    // The lookup is done against the window's decor view, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneVerifyActivity_ViewBinding(final ModifyPhoneVerifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field that
    // needed the view in that error.
    target.llVerify = Utils.findRequiredView(source, R.id.ll_verify, "field 'llVerify'");
    target.tvCurrentPhone = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'tvCurrentPhone'", TextView.class);
    target.llNewPhone = Utils.findRequiredView(source, R.id.ll_new_phone, "field 'llNewPhone'");
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.v_verify, "method 'onViewClicked'");
    vVerifyClickView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v_get_code is both a field and a click target, so it is found once, cast to TextView for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.v_get_code, "field 'vGetCode' and method 'onViewClicked'");
    target.vGetCode = Utils.castView(view, R.id.v_get_code, "field 'vGetCode'", TextView.class);
    vGetCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_commit, "method 'onViewClicked'");
    vCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneVerifyActivity target = this.target;
    // this.target is nulled right after the check, so a second unbind call fails here instead of
    // clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llVerify = null;
    target.tvCurrentPhone = null;
    target.llNewPhone = null;
    target.etPhone = null;
    target.etCode = null;
    target.vGetCode = null;

    // Clearing the listeners drops their hold on the activity, which they keep through the
    // captured target.
    vVerifyClickView.setOnClickListener(null);
    vVerifyClickView = null;
    vGetCodeClickView.setOnClickListener(null);
    vGetCodeClickView = null;
    vCommitClickView.setOnClickListener(null);
    vCommitClickView = null;
  }
}
