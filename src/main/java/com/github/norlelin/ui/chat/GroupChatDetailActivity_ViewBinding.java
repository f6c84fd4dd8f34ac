/*
 * Connects GroupChatDetailActivity's annotated fields and handlers to the views of its layout, and
 * later disconnects them. The constructor looks up each required view by id and assigns it to the
 * activity's field. For the two switches and the five clickable rows it installs listeners that
 * forward to onCheckedChanged or onViewClicked. It keeps references to those views so that unbind
 * can remove the listeners and clear the activity's fields, and unbind may run only once.
 */
package com.github.norlelin.ui.chat;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.github.norlelin.R;
import com.github.norlelin.widget.MySwipeRefreshLayout;

public class GroupChatDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here means the bindings were already cleared.
   */
  private GroupChatDetailActivity target;

  private View swNotDisturbView;

  private View swSetTopView;

  private View vGroundMemberView;

  private View vGroupChatRuleView;

  private View vGroupChatRecordView;

  private View vGroupNicknameView;

  private View tvExitGroupView;

  @UiThread
  public GroupChatDetailActivity_ViewBinding(GroupChatDetailActivity target) {
    // Searches from the window's decor view, so ids are found anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatDetailActivity_ViewBinding(final GroupChatDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
    target.rvGroundMember = Utils.findRequiredViewAsType(source, R.id.rv_ground_member, "field 'rvGroundMember'", RecyclerView.class);
    // The same view is also kept in swNotDisturbView so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.sw_not_disturb, "field 'swNotDisturb' and method 'onCheckedChanged'");
    target.swNotDisturb = Utils.castView(view, R.id.sw_not_disturb, "field 'swNotDisturb'", Switch.class);
    swNotDisturbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_set_top, "field 'swSetTop' and method 'onCheckedChanged'");
    target.swSetTop = Utils.castView(view, R.id.sw_set_top, "field 'swSetTop'", Switch.class);
    swSetTopView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RCImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    // Rows that have only a click handler get no activity field; this class keeps them so unbind
    // can detach their listeners.
    view = Utils.findRequiredView(source, R.id.v_ground_member, "method 'onViewClicked'");
    vGroundMemberView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so a quick double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_group_chat_rule, "method 'onViewClicked'");
    vGroupChatRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_group_chat_record, "method 'onViewClicked'");
    vGroupChatRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_group_nickname, "method 'onViewClicked'");
    vGroupNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_group, "method 'onViewClicked'");
    tvExitGroupView = view;
    // Exit-group row: the debounce also keeps a double tap from starting two leave requests.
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
    GroupChatDetailActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's view references; code that runs after unbind sees
    // null.
    target.tvMemberCount = null;
    target.rvGroundMember = null;
    target.swNotDisturb = null;
    target.swSetTop = null;
    target.ivLogo = null;
    target.tvGroupName = null;
    target.refreshLayout = null;

    ((CompoundButton) swNotDisturbView).setOnCheckedChangeListener(null);
    swNotDisturbView = null;
    ((CompoundButton) swSetTopView).setOnCheckedChangeListener(null);
    swSetTopView = null;
    // With the listeners removed, views that stay alive can no longer call into the activity.
    vGroundMemberView.setOnClickListener(null);
    vGroundMemberView = null;
    vGroupChatRuleView.setOnClickListener(null);
    vGroupChatRuleView = null;
    vGroupChatRecordView.setOnClickListener(null);
    vGroupChatRecordView = null;
    vGroupNicknameView.setOnClickListener(null);
    vGroupNicknameView = null;
    tvExitGroupView.setOnClickListener(null);
    tvExitGroupView = null;
  }
}
