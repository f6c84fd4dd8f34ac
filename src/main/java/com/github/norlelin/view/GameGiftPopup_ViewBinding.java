/*
 * Connects a GameGiftPopup to its content view. The constructor assigns tvContent and gives the
 * copy and cancel buttons debouncing listeners, both forwarding to onViewClicked. unbind removes
 * those listeners and nulls the field. ButterKnife.bind in GameGiftPopup's constructor creates
 * this binding.
 */
package com.github.norlelin.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class GameGiftPopup_ViewBinding implements Unbinder {
  private GameGiftPopup target;

  private View tvCopyView;

  private View tvCancelView;

  @UiThread
  public GameGiftPopup_ViewBinding(GameGiftPopup target, View source) {
    this.target = target;

    View view;
    // If tv_content is missing or is not a TextView, this fails with an error naming 'tvContent'.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    // The copy button is kept so unbind can detach its listener later.
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked switches on the view id, so a click here reaches the cancel branch.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameGiftPopup target = this.target;
    // target is nulled on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
