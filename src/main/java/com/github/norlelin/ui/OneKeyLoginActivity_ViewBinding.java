/*
 * Finds seven required views and gives each one a debouncing listener that forwards to
 * OneKeyLoginActivity.onClick. No view fields are bound into the target. Because of that, unbind
 * only nulls its own target and detaches the seven listeners. Each view is kept in its own field
 * for that purpose.
 */
package com.github.norlelin.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

/**
 * Routes OneKeyLoginActivity's seven login and link clicks to its onClick.
 */
public class OneKeyLoginActivity_ViewBinding implements Unbinder {
  private OneKeyLoginActivity target;

  private View tvOnePhoneClickView;

  private View tvPwdLoginClickView;

  private View ivPhoneClickView;

  private View ivQqClickView;

  private View ivWechatClickView;

  private View tvForgetPwdClickView;

  private View tvRegisterClickView;

  public OneKeyLoginActivity_ViewBinding(OneKeyLoginActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any of the seven ids is missing from source, an exception is thrown at this point, and any
   * views already wired keep their listeners.
   */
  public OneKeyLoginActivity_ViewBinding(final OneKeyLoginActivity target, View source) {
    this.target = target;

    View view;
    // The local view variable is reused for each lookup, and the matching field keeps the
    // reference that unbind needs later.
    view = Utils.findRequiredView(source, R.id.tv_one_phone, "method 'onClick'");
    tvOnePhoneClickView = view;
    // The anonymous listener captures the final target, so the activity stays reachable from this
    // view until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd_login, "method 'onClick'");
    tvPwdLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'onClick'");
    ivPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onClick'");
    ivQqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onClick'");
    ivWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    tvForgetPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    tvRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is set to null right away, so calling unbind again throws instead of detaching the
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Only the listeners and the kept views are cleared, because this binding wrote nothing into
    // the activity's fields.
    tvOnePhoneClickView.setOnClickListener(null);
    tvOnePhoneClickView = null;
    tvPwdLoginClickView.setOnClickListener(null);
    tvPwdLoginClickView = null;
    ivPhoneClickView.setOnClickListener(null);
    ivPhoneClickView = null;
    ivQqClickView.setOnClickListener(null);
    ivQqClickView = null;
    ivWechatClickView.setOnClickListener(null);
    ivWechatClickView = null;
    tvForgetPwdClickView.setOnClickListener(null);
    tvForgetPwdClickView = null;
    tvRegisterClickView.setOnClickListener(null);
    tvRegisterClickView = null;
  }
}
