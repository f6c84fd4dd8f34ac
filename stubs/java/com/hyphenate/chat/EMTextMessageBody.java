package com.hyphenate.chat;

/**
 * Stand-in for the IM SDK's EMTextMessageBody (in-process replacement): the text of a message.
 */
public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
