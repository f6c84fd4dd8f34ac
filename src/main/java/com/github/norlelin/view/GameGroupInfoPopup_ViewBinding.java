/*
 * Connects a GameGroupInfoPopup to its content view. The constructor assigns five display fields:
 * the logo image and four text views. It then gives the join and cancel buttons debouncing
 * listeners that both call onViewClicked. The two button views are kept here, not on the popup, so
 * unbind can remove their listeners. unbind clears everything and may run only once.
 */
package com.github.norlelin.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.github.norlelin.R;

public class GameGroupInfoPopup_ViewBinding implements Unbinder {
  private GameGroupInfoPopup target;

  private View tvJoinView;

  private View tvCancelView;

  @UiThread
  public GameGroupInfoPopup_ViewBinding(GameGroupInfoPopup target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is absent or the view has a
    // different type. The logo must therefore be an RCImageView, not a plain ImageView.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RCImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_group_member_num, "field 'tvGroupMemberNum'", TextView.class);
    target.tvGroupOwner = Utils.findRequiredViewAsType(source, R.id.tv_group_owner, "field 'tvGroupOwner'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The buttons are looked up with findRequiredView and not cast, because only their click
    // listener is needed.
    view = Utils.findRequiredView(source, R.id.tv_join, "method 'onViewClicked'");
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The debouncing listener forwards the click, and the popup tells join from cancel by view
        // id.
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
    GameGroupInfoPopup target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The popup's fields are nulled so it no longer refers to the views after unbinding.
    target.ivLogo = null;
    target.tvGroupName = null;
    target.tvGroupMemberNum = null;
    target.tvGroupOwner = null;
    target.tvDesc = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into
    // the popup.
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
