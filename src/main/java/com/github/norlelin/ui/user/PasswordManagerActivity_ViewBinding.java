/*
 * Binds the two setting rows of PasswordManagerActivity. Each row is both a field on the activity
 * and a click target that forwards to onViewClicked. A row is found once as a plain View and then
 * cast to SetItemView for the field, so a wrong view type fails with a message naming the field.
 * unbind clears the fields and listeners, and throws if called a second time.
 */
package com.github.norlelin.ui.user;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.github.norlelin.widget.SetItemView;

public class PasswordManagerActivity_ViewBinding implements Unbinder {
  private PasswordManagerActivity target;

  private View viewLoginPassword;

  private View viewPayPassword;

  @UiThread
  public PasswordManagerActivity_ViewBinding(PasswordManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordManagerActivity_ViewBinding(final PasswordManagerActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id is reported against
    // both uses.
    view = Utils.findRequiredView(source, R.id.v_login_password, "field 'vLoginPassword' and method 'onViewClicked'");
    target.vLoginPassword = Utils.castView(view, R.id.v_login_password, "field 'vLoginPassword'", SetItemView.class);
    viewLoginPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_pay_password, "field 'vPayPassword' and method 'onViewClicked'");
    target.vPayPassword = Utils.castView(view, R.id.v_pay_password, "field 'vPayPassword'", SetItemView.class);
    viewPayPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLoginPassword = null;
    target.vPayPassword = null;

    // Listeners are removed through this binder's own view references, because the activity's
    // fields were already nulled above.
    viewLoginPassword.setOnClickListener(null);
    viewLoginPassword = null;
    viewPayPassword.setOnClickListener(null);
    viewPayPassword = null;
  }
}
