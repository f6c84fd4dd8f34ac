/*
 * Connects RegisterActivity2's fields and click handler to views in its layout through
 * ButterKnife. The constructor looks up each id under the given root and assigns the five fields.
 * It attaches listeners that all forward to onClick, which switches on the view id. The clickable
 * views are kept in fields so unbind() can detach their listeners and drop every reference to the
 * activity; unbind() may be called only once.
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

public class RegisterActivity2_ViewBinding implements Unbinder {
  private RegisterActivity2 target;

  private View tvGetCodeClick;
  private View agreementClick;
  private View registerClick;
  private View readAgreementClick;

  public RegisterActivity2_ViewBinding(RegisterActivity2 target) {
    // With no root given, the search covers the window's whole decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity2_ViewBinding(final RegisterActivity2 target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tv_get_code is both a bound field and a click source, so it is fetched once as a plain View
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeClick = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.vReadAgreement = Utils.findRequiredViewAsType(source, R.id.v_read_agreement, "field 'vReadAgreement'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_agreement, "method 'onClick'");
    agreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_register, "method 'onClick'");
    registerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_read_agreement, "method 'onClick'");
    readAgreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity2 target = this.target;
    // A second unbind() throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPassword = null;
    target.vReadAgreement = null;

    // Listeners are removed before the view references are dropped, so these views no longer hold
    // callbacks into the activity.
    tvGetCodeClick.setOnClickListener(null);
    tvGetCodeClick = null;
    agreementClick.setOnClickListener(null);
    agreementClick = null;
    registerClick.setOnClickListener(null);
    registerClick = null;
    readAgreementClick.setOnClickListener(null);
    readAgreementClick = null;
  }
}
