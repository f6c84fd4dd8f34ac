/*
 * Connects RegisterActivity's six view fields and its onViewClicked handler to the layout through
 * ButterKnife. The constructor looks up each id under the given root, and four of those views also
 * get listeners that forward to onViewClicked, which picks the action by view id. Those four views
 * are kept in fields so that unbind() can detach their listeners and clear every field it set.
 * After unbind() has run once, another call throws.
 */
package com.github.norlelin.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View readAgreementClick;
  private View getCodeClick;
  private View registerClick;
  private View agreementClick;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without an explicit root, lookups search the window's decor view, which requires the content
    // view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The agreement image is both the toggle's click source and the field whose selected flag
    // register() reads.
    view = Utils.findRequiredView(source, R.id.v_read_agreement, "field 'vReadAgreement' and method 'onViewClicked'");
    target.vReadAgreement = Utils.castView(view, R.id.v_read_agreement, "field 'vReadAgreement'", ImageView.class);
    readAgreementClick = view;
    // Each listener is a DebouncingOnClickListener, which drops rapid repeat taps, for example a
    // double tap on register.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_get_code, "field 'vGetCode' and method 'onViewClicked'");
    target.vGetCode = Utils.castView(view, R.id.v_get_code, "field 'vGetCode'", TextView.class);
    getCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v_register is fetched once as a View, then cast for the mRegister field and reused as a
    // click source.
    view = Utils.findRequiredView(source, R.id.v_register, "field 'mRegister' and method 'onViewClicked'");
    target.mRegister = Utils.castView(view, R.id.v_register, "field 'mRegister'", TextView.class);
    registerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v_agreement has only a click binding and no field, so unbind() only removes its listener.
    view = Utils.findRequiredView(source, R.id.v_agreement, "method 'onViewClicked'");
    agreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind() fails the check above instead of clearing
    // fields twice.
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.etCode = null;
    target.vReadAgreement = null;
    target.vGetCode = null;
    target.mRegister = null;

    readAgreementClick.setOnClickListener(null);
    readAgreementClick = null;
    getCodeClick.setOnClickListener(null);
    getCodeClick = null;
    registerClick.setOnClickListener(null);
    registerClick = null;
    agreementClick.setOnClickListener(null);
    agreementClick = null;
  }
}
