/*
 * Connects an EditHomeTabPopup to its layout and later disconnects it. The constructor looks up
 * the recycler view and the sure and cancel buttons under the given source view. Both buttons get
 * a debouncing listener that forwards to the popup's onViewClicked. The button views are kept so
 * unbind can detach their listeners. unbind may run only once per binding.
 */
package com.github.norlelin.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class EditHomeTabPopup_ViewBinding implements Unbinder {
  private EditHomeTabPopup target;

  private View tvSureView;

  private View tvCancelView;

  @UiThread
  public EditHomeTabPopup_ViewBinding(EditHomeTabPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming 'recyclerview' if the id is missing or the
    // view is not a RecyclerView, so a layout change shows up at bind time.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    // The view is stored because unbind needs it to remove the listener after the local variable
    // is reused.
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call the same handler with the clicked view, so the popup must tell them
        // apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditHomeTabPopup target = this.target;
    // The first unbind nulls target, so a second call fails here instead of silently clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
