/*
 * Turns a non-success server reply into an exception that keeps the reply's code alongside its
 * message.
 */
package com.github.norlelin.http.exception;

/**
 * A failed server reply: carries the response code, and the server message as the exception
 * message (shown by CommonObserver).
 */
public class LogicException extends RuntimeException {
    /**
     * Server response code, which error handlers read through getCode.
     */
    private final int code;

    public LogicException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
