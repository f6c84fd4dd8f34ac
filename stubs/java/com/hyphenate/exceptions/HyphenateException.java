package com.hyphenate.exceptions;

/**
 * Stand-in for the IM SDK's HyphenateException (in-process replacement): thrown by the blocking
 * group calls, with an {@link com.hyphenate.EMError} code and a description.
 */
public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}
