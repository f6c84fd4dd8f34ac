/*
 * Wraps a full-size RecyclerView and its ChatAdapter. init binds a conversation from the chat
 * client, and each refresh replaces the adapter data with that conversation's whole message list.
 * mConversation stays null until init, and the refresh methods depend on it.
 */
package com.github.norlelin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.norlelin.adapter.ChatAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

/**
 * Shows one conversation's messages, oldest first, in a list built in code. init must be called
 * before the refresh methods.
 */
public class ChatMessageListView extends FrameLayout {
    private RecyclerView mRecyclerView;
    private ChatAdapter mAdapter;
    private EMConversation mConversation;

    public ChatMessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ChatAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The layout manager and adapter are set before the list is added, and the list fills this
        // frame in both directions.
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Opens (creating if needed) the conversation and shows it scrolled to the newest message.
     */
    public void init(String chatId, EMConversation.EMConversationType type) {
        mConversation = EMClient.getInstance().chatManager().getConversation(chatId, type, true);
        refreshListScrollLast();
    }

    public RecyclerView getRecyclerview() {
        return mRecyclerView;
    }

    /**
     * Reloads the messages; everything shown counts as read.
     */
    public void refreshList() {
        // The full list is handed over on every call, not only new messages, so the adapter always
        // mirrors the conversation.
        mAdapter.setNewData(mConversation.getAllMessages());
        mConversation.markAllMessagesAsRead();
    }

    public void refreshListScrollLast() {
        refreshList();
        // The guard avoids scrolling to position -1 when there are no messages; with 12 messages
        // the list scrolls to index 11.
        if (mAdapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }
}
