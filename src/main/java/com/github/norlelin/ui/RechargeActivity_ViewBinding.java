/*
 * Connects RechargeActivity to its layout. It finds the required views in the window's decor view,
 * or in a given source view, and stores them in the activity's fields. It also attaches listeners
 * that forward focus, text and click events to the activity's handlers. Views that received
 * listeners are kept here so that unbind can detach them, and unbind may run only once.
 */
package com.github.norlelin.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View etAmountView;

  private TextWatcher etAmountTextWatcher;

  private View ivPayAliView;

  private View ivPayWechatView;

  private View ivPayUnionView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the whole activity window as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // One view serves a field, a focus listener and a text watcher, so the description names all
    // three in the failure message if the id is missing.
    view = Utils.findRequiredView(source, R.id.et_amount, "field 'etAmount', method 'onFocusChange', and method 'onTextChanged'");
    target.etAmount = Utils.castView(view, R.id.et_amount, "field 'etAmount'", EditText.class);
    etAmountView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // Only onTextChanged forwards; the before and after callbacks do nothing. The watcher is kept
    // in a field because removing it needs the same instance.
    etAmountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etAmountTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_pay_ali, "method 'onViewClicked'");
    ivPayAliView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables, so a quick double
    // tap on a pay icon forwards one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_wechat, "method 'onViewClicked'");
    ivPayWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_union, "method 'onViewClicked'");
    ivPayUnionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etAmount = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    etAmountView.setOnFocusChangeListener(null);
    ((TextView) etAmountView).removeTextChangedListener(etAmountTextWatcher);
    etAmountTextWatcher = null;
    etAmountView = null;
    ivPayAliView.setOnClickListener(null);
    ivPayAliView = null;
    ivPayWechatView.setOnClickListener(null);
    ivPayWechatView = null;
    ivPayUnionView.setOnClickListener(null);
    ivPayUnionView = null;
  }
}
