/*
 * Wires ChatActivity's six view fields and the click handling for iv_sound, iv_more and iv_back,
 * each of which calls onViewClicked. Views are looked up under the decor view or a given root, and
 * a missing or mistyped view throws. unbind nulls the fields, removes the three listeners and may
 * run only once.
 */
package com.github.norlelin.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.github.norlelin.widget.ChatInputMenu;
import com.github.norlelin.widget.ChatMessageListView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * The clicked views are held here so unbind can remove their listeners; iv_back has no field in
   * the activity, so ivBackView is its only reference.
   */
  private View ivSoundView;

  private View ivMoreView;

  private View ivBackView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The lookup is split from castView so the same view can also receive a click listener.
    view = Utils.findRequiredView(source, R.id.iv_sound, "field 'ivSound' and method 'onViewClicked'");
    target.ivSound = Utils.castView(view, R.id.iv_sound, "field 'ivSound'", ImageView.class);
    ivSoundView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mChatInputMenu = Utils.findRequiredViewAsType(source, R.id.mChatInputMenu, "field 'mChatInputMenu'", ChatInputMenu.class);
    target.riseView = Utils.findRequiredViewAsType(source, R.id.riseView, "field 'riseView'", Space.class);
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageListView'", ChatMessageListView.class);
    // iv_back is only looked up for its listener and is never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    ChatActivity target = this.target;
    // A second unbind throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivSound = null;
    target.ivMore = null;
    target.mChatInputMenu = null;
    target.riseView = null;
    target.messageListView = null;

    ivSoundView.setOnClickListener(null);
    ivSoundView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
