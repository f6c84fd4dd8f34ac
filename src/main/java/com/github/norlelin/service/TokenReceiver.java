/*
 * Answers a broadcast that asks for the session token. Only when a user is logged in, it puts the
 * SDK token into the received intent, changes its action, retargets it to the package named in its
 * packageName extra, and rebroadcasts it, requiring the given receiver permission. Otherwise it
 * does nothing.
 */
package com.github.norlelin.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.github.norlelin.model.SessionManager;

public class TokenReceiver extends BroadcastReceiver {
    private static final String BROADCAST_PERMISSION_DISC = "com.lwwl.app.youxi05.permissions.TokenReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SessionManager.getInstance().getIsLogin()) {
            String token = SessionManager.getInstance().getSdkToken();
            if (intent != null) {
                intent.putExtra("sdkToken", token);
                intent.setAction("com.belnedor.sdk");
                String packageName = intent.getStringExtra("packageName");
                intent.setPackage(packageName);
                context.sendBroadcast(intent, BROADCAST_PERMISSION_DISC);
            }
        }
    }
}
