/*
 * Binds GroupChatNickNameActivity's nickname field and its back and change buttons, sending both
 * clicks to onViewClicked; unbind clears the field, removes both listeners and may run only once.
 */
package com.github.norlelin.ui.chat;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class GroupChatNickNameActivity_ViewBinding implements Unbinder {
  private GroupChatNickNameActivity target;

  private View ivBackView;

  private View tvChangeView;

  @UiThread
  public GroupChatNickNameActivity_ViewBinding(GroupChatNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatNickNameActivity_ViewBinding(final GroupChatNickNameActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not an EditText.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    tvChangeView = view;
    // Debounced, so a double tap on change does not send two edit requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatNickNameActivity target = this.target;
    // Because target is nulled right after this, a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickname = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
