/*
 * Binds ChatMessageHistoryActivity's messageListView field to the messageView id, searching the
 * decor view unless a root is passed, and throws if that view is missing or not a
 * ChatMessageListView. unbind nulls the field and its own target, so calling it twice throws
 * IllegalStateException.
 */
package com.github.norlelin.ui.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.github.norlelin.widget.ChatMessageListView;

public class ChatMessageHistoryActivity_ViewBinding implements Unbinder {
  private ChatMessageHistoryActivity target;

  @UiThread
  public ChatMessageHistoryActivity_ViewBinding(ChatMessageHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatMessageHistoryActivity_ViewBinding(ChatMessageHistoryActivity target, View source) {
    this.target = target;

    target.messageListView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageListView'", ChatMessageListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageListView = null;
  }
}
