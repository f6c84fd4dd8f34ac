package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMultiDeviceListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the IM SDK's EMClient: an in-process replacement with no network and no native
 * code. Groups live in {@link LocalIMServer}; conversations and messages stay in memory for the
 * process. Any user name and password log in (the app server issued them). login and
 * logout call back on the calling thread; received messages (at login, those that came while
 * signed out) arrive on the main thread.
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile EMChatManager chatManager = new EMChatManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Called once per app process: the client starts empty (signed out, no listeners, no
     * conversations), while the groups of {@link LocalIMServer} are kept.
     */
    public void init(Context context, EMOptions options) {
        connectionListeners.clear();
        chatManager = new EMChatManager();
        currentUser = null;
    }

    /**
     * Does nothing, whereas the SDK switches its debug logging with this flag.
     */
    public void setDebugMode(boolean debugMode) {
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    /**
     * There is a single device here, so the listener is never called and is not kept.
     */
    public void addMultiDeviceListener(EMMultiDeviceListener listener) {
    }

    /**
     * Signs in, calls the connection listeners' onConnected, then receives the group messages that
     * came for the user while signed out.
     */
    public void login(String userName, String password, EMCallBack callback) {
        currentUser = userName;
        callback.onSuccess();
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        List<EMMessage> waiting = LocalIMServer.takeWaiting(userName);
        if (!waiting.isEmpty()) {
            chatManager.receiveMessages(waiting);
        }
    }

    /**
     * Signs out; the user's conversations are kept for the next login.
     *
     * @param callback may be null
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        // unbindToken is ignored, whereas the SDK unbinds the device's push token when it is true.
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * The SDK remembers a sign-in across app launches; here this is true only after a login in
     * this process, because init clears the user.
     */
    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /**
     * @return the signed-in user name, or null
     */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /**
     * Signs out and drops all conversations (LocalIMServer.reset); listeners stay registered.
     */
    void clearState() {
        currentUser = null;
        chatManager.clear();
    }

    static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
