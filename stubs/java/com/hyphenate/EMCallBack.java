/*
 * onProgress is never called here, whereas the SDK reports attachment upload progress through it.
 */
package com.hyphenate;

/**
 * Stand-in for the IM SDK's EMCallBack (in-process replacement, see chat/LocalIMServer): result of
 * login, logout and message sending.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
