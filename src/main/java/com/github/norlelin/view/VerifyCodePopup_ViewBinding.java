/*
 * Connects VerifyCodePopup's @BindView fields and its click handler to views in the popup's
 * content; ButterKnife.bind finds this class by the popup's class name. The constructor looks up
 * each required view and fails if an id is missing or has the wrong type. unbind later clears the
 * fields and the click listener.
 */
package com.github.norlelin.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.github.norlelin.widget.VerificationCodeEditText;

public class VerifyCodePopup_ViewBinding implements Unbinder {
  private VerifyCodePopup target;

  private View tvSendView;

  public VerifyCodePopup_ViewBinding(VerifyCodePopup target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", VerificationCodeEditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap calls sendCode
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyCodePopup target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etVerifyCode = null;
    target.tvTime = null;
    target.tvSend = null;

    // The saved view is needed here because target.tvSend has just been nulled.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
