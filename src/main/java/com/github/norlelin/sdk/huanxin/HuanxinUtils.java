/*
 * Gathers IM SDK helpers: a shared Notifier that posts one replaceable new-message notification, a
 * mapping from integer chat types to conversation types, and the message digests used as
 * notification text. Notifier.notify builds its text through getMessageDigest. It always posts
 * with the application context, so any screen can call it.
 */
package com.github.norlelin.sdk.huanxin;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.github.norlelin.MyApplication;
import com.github.norlelin.model.GroupConfigManager;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * Helpers around the IM SDK: the new-message notifier, chat type mapping and message digests.
 */
public class HuanxinUtils {
    /**
     * Created on first use; getInstance is synchronized, so every caller shares one instance and
     * one Notifier.
     */
    private static HuanxinUtils instance;
    /**
     * One Notifier per instance, so notify and reset act on the same notification id.
     */
    private final Notifier notifier = new Notifier();

    public static synchronized HuanxinUtils getInstance() {
        if (instance == null) {
            instance = new HuanxinUtils();
        }
        return instance;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    /**
     * @param chatType 2 group, 3 chat room, anything else a single chat
     */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        // Example: 2 gives GroupChat and 3 gives ChatRoom; 1 or any other value falls back to
        // Chat.
        if (chatType == 2) {
            return EMConversation.EMConversationType.GroupChat;
        } else if (chatType == 3) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }

    /**
     * Text shown for a message in lists and notifications: the text itself, "[图片]" for an image.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        switch (message.getType()) {
            case TXT:
                // The cast relies on TXT messages carrying a text body.
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            default:
                // Other message types give an empty string, so their notification shows no text.
                return "";
        }
    }

    /**
     * One notification for received messages, replaced by each new one and cancelled by reset
     * (when a screen comes to the front). It posts through the current application.
     */
    public static class Notifier {
        private static final int NOTIFY_ID = 525;
        private static final String CHANNEL_ID = "chat_message";

        /**
         * Shows the message's digest, unless it comes from a group set to do-not-disturb.
         */
        public void notify(EMMessage message) {
            // For group messages getTo holds the group id, which is the key the do-not-disturb
            // lookup uses.
            if (message.getChatType() == EMMessage.ChatType.GroupChat
                    && GroupConfigManager.getInstance().isNotDisturb(message.getTo())) {
                return;
            }
            Context context = MyApplication.getInstance();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26. Creating a channel that already exists with the
            // same id leaves it as it is, so repeating this on every message is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息",
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            // The small icon and title come from the app's own icon and label; setWhen uses the
            // message's time rather than the time it arrived.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                    .setContentText(getMessageDigest(message, context))
                    .setWhen(message.getMsgTime())
                    .setAutoCancel(true);
            // Tapping the notification opens the app.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                // Request code NOTIFY_ID with FLAG_UPDATE_CURRENT keeps one pending intent, which
                // each new notification updates.
                builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
            }
            // Reusing NOTIFY_ID replaces the previous notification instead of stacking a new one.
            manager.notify(NOTIFY_ID, builder.build());
        }

        public void reset() {
            NotificationManager manager = (NotificationManager) MyApplication.getInstance()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels whatever notify last posted under the shared id; does nothing if none is
            // showing.
            manager.cancel(NOTIFY_ID);
        }
    }
}
