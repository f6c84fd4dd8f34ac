/*
 * Unlike the SDK's message, it has no message id, no ext attributes and no unread flag.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.io.File;

/**
 * Stand-in for the IM SDK's EMMessage (in-process replacement, see LocalIMServer): a text or image
 * message with its sender, receiver (user or group id), time, direction and status (SUCCESS for a
 * received message; EMChatManager.sendMessage sets a sent one's).
 */
public class EMMessage {

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Type {
        TXT, IMAGE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    private final Type type;
    private final Direct direct;
    private final EMMessageBody body;
    private final String from;
    private final String to;
    private final long msgTime = System.currentTimeMillis();
    private ChatType chatType = ChatType.Chat;
    private Status status;
    private EMCallBack messageStatusCallback;

    EMMessage(Type type, Direct direct, EMMessageBody body, String from, String to) {
        this.type = type;
        this.direct = direct;
        this.body = body;
        this.from = from;
        this.to = to;
        this.status = direct == Direct.RECEIVE ? Status.SUCCESS : Status.CREATE;
    }

    /**
     * A text message from the signed-in user.
     *
     * @param to user id, or group id once setChatType(GroupChat) is called
     */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(Type.TXT, Direct.SEND, new EMTextMessageBody(content),
                EMClient.getInstance().getCurrentUser(), to);
    }

    /**
     * An image message from the signed-in user; sendOriginalImage is ignored (nothing is
     * compressed).
     */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        return new EMMessage(Type.IMAGE, Direct.SEND, new EMImageMessageBody(new File(imagePath)),
                EMClient.getInstance().getCurrentUser(), to);
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return messageStatusCallback;
    }

    /**
     * The conversation the message belongs to: the group or room id, or for a single chat the
     * other user.
     */
    public String conversationId() {
        if (chatType != ChatType.Chat || direct == Direct.SEND) {
            return to;
        }
        return from;
    }
}
