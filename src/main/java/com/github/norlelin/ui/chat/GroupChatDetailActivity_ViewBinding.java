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

/**
 * Connects GroupChatDetailActivity's views to their fields and handlers. Every id looked up here
 * must exist in the layout, or construction throws.
 */
public class GroupChatDetailActivity_ViewBinding implements Unbinder {
  private GroupChatDetailActivity target;

  private View view7f0804df;

  private View view7f0804e3;

  private View view7f0804e4;

  private View view7f08032d;

  private View view7f080301;

  private View view7f0803a1;

  private View view7f080754;

  @UiThread
  public GroupChatDetailActivity_ViewBinding(GroupChatDetailActivity target) {
    // When binding against the activity itself, the whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatDetailActivity_ViewBinding(final GroupChatDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
    target.rvGroundMember = Utils.findRequiredViewAsType(source, R.id.rv_ground_member, "field 'rvGroundMember'", RecyclerView.class);
    // The same view is also kept in view7f0804df so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.sw_not_disturb, "field 'swNotDisturb' and method 'onCheckedChanged'");
    target.swNotDisturb = Utils.castView(view, R.id.sw_not_disturb, "field 'swNotDisturb'", Switch.class);
    view7f0804df = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_set_top, "field 'swSetTop' and method 'onCheckedChanged'");
    target.swSetTop = Utils.castView(view, R.id.sw_set_top, "field 'swSetTop'", Switch.class);
    view7f0804e3 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RCImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.v_ground_member, "method 'onViewClicked'");
    view7f0804e4 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled. A double tap therefore does not open two screens or send two leave calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_group_chat_rule, "method 'onViewClicked'");
    view7f08032d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_group_chat_record, "method 'onViewClicked'");
    view7f080301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_group_nickname, "method 'onViewClicked'");
    view7f0803a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_group, "method 'onViewClicked'");
    view7f080754 = view;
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
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are nulled so the activity no longer holds its views.
    target.tvMemberCount = null;
    target.rvGroundMember = null;
    target.swNotDisturb = null;
    target.swSetTop = null;
    target.ivLogo = null;
    target.tvGroupName = null;
    target.refreshLayout = null;

    ((CompoundButton) view7f0804df).setOnCheckedChangeListener(null);
    view7f0804df = null;
    ((CompoundButton) view7f0804e3).setOnCheckedChangeListener(null);
    view7f0804e3 = null;
    view7f0804e4.setOnClickListener(null);
    view7f0804e4 = null;
    view7f08032d.setOnClickListener(null);
    view7f08032d = null;
    view7f080301.setOnClickListener(null);
    view7f080301 = null;
    view7f0803a1.setOnClickListener(null);
    view7f0803a1 = null;
    view7f080754.setOnClickListener(null);
    view7f080754 = null;
  }
}
