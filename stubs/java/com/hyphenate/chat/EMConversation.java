package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM SDK's EMConversation (in-process replacement, see LocalIMServer): the
 * messages of one chat, oldest first, with an unread count. All of them stay in memory, so
 * getAllMessages holds the whole history.
 */
public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final List<EMMessage> messages = new ArrayList<>();
    private int unreadMsgCount;

    EMConversation() {
    }

    synchronized void addMessage(EMMessage message, boolean unread) {
        messages.add(message);
        if (unread) {
            unreadMsgCount++;
        }
    }

    public synchronized int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    /**
     * Only zeroes the count: unlike the SDK's messages, these carry no unread flag to clear.
     */
    public synchronized void markAllMessagesAsRead() {
        unreadMsgCount = 0;
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /**
     * @return the newest message, or null when there is none
     */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * @return a copy of all messages, oldest first
     */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }
}
