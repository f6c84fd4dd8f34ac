/*
 * Binds the three share rows to their fields and sends a click on any of them to onViewClicked
 * with the clicked view, so the popup can tell them apart by id. Each row view is also kept in a
 * field of its own, so that unbind can detach its listener after clearing the popup's fields.
 */
package com.github.norlelin.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

@SuppressWarnings("unchecked")
public class SharePopup_ViewBinding implements Unbinder {
  private SharePopup target;

  private View wechatView;
  private View wechatCircleView;
  private View qqView;

  public SharePopup_ViewBinding(SharePopup target, View source) {
    this.target = target;

    // The local variable view is reused for each row. The assignment inside each castView call
    // both records the found view and supplies it for the cast.
    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // LinearLayout. The description strings name the field and method in those errors.
    target.itemShareWechat = Utils.castView(view = Utils.findRequiredView(source, R.id.item_share_wechat, "field 'itemShareWechat' and method 'onViewClicked'"), R.id.item_share_wechat, "field 'itemShareWechat'", LinearLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through lets the single handler switch on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.itemShareWechatCircle = Utils.castView(view = Utils.findRequiredView(source, R.id.item_share_wechat_circle, "field 'itemShareWechatCircle' and method 'onViewClicked'"), R.id.item_share_wechat_circle, "field 'itemShareWechatCircle'", LinearLayout.class);
    wechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemShareQq = Utils.castView(view = Utils.findRequiredView(source, R.id.item_share_qq, "field 'itemShareQq' and method 'onViewClicked'"), R.id.item_share_qq, "field 'itemShareQq'", LinearLayout.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SharePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a second unbind throws before it reaches the already-nulled
    // view fields.
    this.target = null;

    target.itemShareWechat = null;
    target.itemShareWechatCircle = null;
    target.itemShareQq = null;

    // Each listener is removed before its view reference is dropped, which also releases the
    // anonymous listener's hold on the popup.
    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatCircleView.setOnClickListener(null);
    wechatCircleView = null;
    qqView.setOnClickListener(null);
    qqView = null;
  }
}
