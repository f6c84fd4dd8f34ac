package com.hyphenate;

/**
 * Stand-in for the IM SDK's EMConnectionListener (in-process replacement, see chat/LocalIMServer).
 * onConnected is called when a login succeeds.
 */
public interface EMConnectionListener {
    void onConnected();

    /**
     * @param error an {@link EMError} code, e.g. 206 (signed in on another device)
     */
    void onDisconnected(int error);
}
