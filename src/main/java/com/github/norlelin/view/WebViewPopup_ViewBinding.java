/*
 * Connects WebViewPopup's four bound fields and its shared click handler to views in the popup's
 * content. The constructor looks up each required view and fails if one is missing or has the
 * wrong type. tv_sure and tv_cancel both get debouncing listeners that pass the clicked view to
 * onViewClicked, which switches on its id. unbind clears the fields and both listeners, and it
 * throws if called a second time.
 */
package com.github.norlelin.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.just.agentweb.AgentWebView;

public class WebViewPopup_ViewBinding implements Unbinder {
  private WebViewPopup target;

  /**
   * Kept so that unbind can remove the listener after target.tvSure has been nulled.
   */
  private View tvSureView;

  private View tvCancelView;

  public WebViewPopup_ViewBinding(WebViewPopup target, View source) {
    this.target = target;

    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTile'", TextView.class);
    target.agentweb = Utils.findRequiredViewAsType(source, R.id.agentweb, "field 'agentweb'", AgentWebView.class);
    View view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Reuses the local variable; the confirm view is already saved in tvSureView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewPopup target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTile = null;
    target.agentweb = null;
    target.tvSure = null;
    target.tvCancel = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
