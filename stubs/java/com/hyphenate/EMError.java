package com.hyphenate;

/**
 * Stand-in for the IM SDK's EMError (in-process replacement): the error codes the replacement
 * reports, with the SDK's values.
 */
public class EMError {
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_MUTED = 215;
    public static final int GROUP_INVALID_ID = 600;
    public static final int GROUP_NOT_JOINED = 602;
}
