/*
 * The SDK keeps conversations in a local database across launches; here they are lost whenever
 * EMClient.init makes a new manager.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the IM SDK's EMChatManager (in-process replacement, see LocalIMServer): keeps each
 * user's conversations in memory. Sending stores the message, sets and reports its status at once
 * on the calling thread, and hands a sent group message to LocalIMServer for the other members.
 */
public class EMChatManager {
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    /**
     * user name ("" when signed out) -> conversation id -> conversation
     */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.add(listener);
    }

    /**
     * @return the conversation, or null when it doesn't exist and createIfNotExists is false
     */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String user = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> userConversations = conversations.get(user == null ? "" : user);
        if (userConversations == null) {
            userConversations = new HashMap<>();
            conversations.put(user == null ? "" : user, userConversations);
        }
        EMConversation conversation = userConversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation();
            userConversations.put(id, conversation);
        }
        return conversation;
    }

    /**
     * Stores the message in its conversation, then sets its status and calls its status callback:
     * onSuccess (a group message then goes to the group's other members), or onError when signed
     * out, not a member of the group, or muted in it.
     */
    public void sendMessage(EMMessage message) {
        // The status is already SUCCESS or FAIL when this returns, whereas the SDK's message stays
        // INPROGRESS while its send runs in the background.
        message.setStatus(EMMessage.Status.INPROGRESS);
        getConversation(message.conversationId(), conversationType(message.getChatType()), true)
                .addMessage(message, false);
        EMCallBack callback = message.getMessageStatusCallback();
        try {
            String user = EMClient.getInstance().getCurrentUser();
            if (user == null) {
                throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
            }
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                LocalIMServer.checkCanSend(message.getTo(), user);
            }
        } catch (HyphenateException e) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(e.getErrorCode(), e.getDescription());
            }
            return;
        }
        if (message.getBody() instanceof EMImageMessageBody) {
            ((EMImageMessageBody) message.getBody()).setUploaded();
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            LocalIMServer.sendGroupMessage(new EMMessage(message.getType(), EMMessage.Direct.RECEIVE,
                    message.getBody(), message.getFrom(), message.getTo()));
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Incoming messages (from LocalIMServer): stored as unread, then passed together to the
     * listeners' onMessageReceived on the main thread.
     */
    void receiveMessages(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            getConversation(message.conversationId(), conversationType(message.getChatType()), true)
                    .addMessage(message, true);
        }
        EMClient.runOnMainThread(() -> {
            for (EMMessageListener listener : messageListeners) {
                listener.onMessageReceived(messages);
            }
        });
    }

    synchronized void clear() {
        conversations.clear();
    }

    private static EMConversation.EMConversationType conversationType(EMMessage.ChatType chatType) {
        switch (chatType) {
            case GroupChat:
                return EMConversation.EMConversationType.GroupChat;
            case ChatRoom:
                return EMConversation.EMConversationType.ChatRoom;
            default:
                return EMConversation.EMConversationType.Chat;
        }
    }
}
