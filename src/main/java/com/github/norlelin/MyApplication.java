/*
 * Sets up process-wide services at startup and turns chat SDK callbacks into app-wide integer
 * events posted through EventBusUtil. attachBaseContext installs MultiDex and JLibrary before
 * anything else runs. onCreate then stores the singleton, configures EMClient and its listeners,
 * starts social sharing and crash reporting, and registers TokenReceiver for one broadcast action.
 * Some events carry a group or conversation id as payload. For two disconnect codes, a toast is
 * shown and the app logs out and restarts on the main thread.
 */
package com.github.norlelin;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import androidx.multidex.MultiDex;

import com.bun.miitmdid.core.JLibrary;
import com.github.norlelin.sdk.huanxin.HuanxinUtils;
import com.github.norlelin.sdk.umeng.UMengSocialUtil;
import com.github.norlelin.service.TokenReceiver;
import com.github.norlelin.utils.AppUtils;
import com.github.norlelin.utils.EventBusUtil;
import com.github.norlelin.utils.LogUtils;
import com.github.norlelin.utils.ToastUtil;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMMultiDeviceListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMucSharedFile;
import com.hyphenate.chat.EMOptions;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class MyApplication extends Application {
    /**
     * Set in onCreate and never cleared; null until then.
     */
    private static MyApplication mApp;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext, before onCreate, so that classes in secondary dex files can
        // load for everything started afterwards.
        MultiDex.install(this);
        try {
            // A failure is only printed, so startup goes on without it.
            JLibrary.InitEntry(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code run by the later initializers can already reach getInstance.
        mApp = this;
        initEMClient(this);
        UMengSocialUtil.init(getApplicationContext());
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        IntentFilter filter = new IntentFilter();
        // Registered at runtime from the application, so it listens while the process lives, and
        // only broadcasts with this action reach it.
        filter.addAction("com.lwwl.app.youxi05");
        registerReceiver(new TokenReceiver(), filter);
    }

    private void initEMClient(Context context) {
        EMOptions options = new EMOptions();
        // Default options are used, and init receives the application context rather than the one
        // passed in.
        EMClient.getInstance().init(context.getApplicationContext(), options);
        EMClient.getInstance().setDebugMode(false);
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
                // Connecting and disconnecting post the same code 80001, so a subscriber can't
                // tell them apart by the code alone.
                EventBusUtil.post(80001);
            }

            @Override
            public void onDisconnected(int error) {
                EventBusUtil.post(80001);
                // 206: logged in on another device, 216: password changed
                if (error != 206) {
                    // Any other error code ends after the 80001 post, with no logout.
                    if (error == 216) {
                        // subscribeOn schedules the toast and logoutToRestart on the Android main
                        // thread instead of the thread that delivered the callback.
                        Completable.fromAction(() -> {
                            ToastUtil.showToast("用户修改密码，请重新登录！");
                            AppUtils.logoutToRestart(getApplicationContext());
                        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                        return;
                    }
                    return;
                }
                Completable.fromAction(() -> {
                    ToastUtil.showToast("账户在另外一台设备登录，请重新登录！");
                    AppUtils.logoutToRestart(getApplicationContext());
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
            }
        });
        // Of these group callbacks, only accepted join requests, user removal and group
        // destruction post events. The last two send the group id with codes 80201 and 80202, and
        // the rest only log or do nothing.
        EMClient.getInstance().groupManager().addGroupChangeListener(new EMGroupChangeListener() {
            @Override
            public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
                LogUtils.d("app_debug", "onInvitationReceived");
            }

            @Override
            public void onRequestToJoinReceived(String groupId, String groupName, String applyer, String reason) {
                LogUtils.d("app_debug", "onRequestToJoinReceived");
            }

            @Override
            public void onRequestToJoinAccepted(String groupId, String groupName, String accepter) {
                LogUtils.d("app_debug", "onRequestToJoinAccepted");
                // Posts code 2 with no payload.
                EventBusUtil.post(2);
            }

            @Override
            public void onRequestToJoinDeclined(String groupId, String groupName, String decliner, String reason) {
                LogUtils.d("app_debug", "onRequestToJoinDeclined");
            }

            @Override
            public void onInvitationAccepted(String groupId, String inviter, String reason) {
                LogUtils.d("app_debug", "onInvitationAccepted");
            }

            @Override
            public void onInvitationDeclined(String groupId, String invitee, String reason) {
                LogUtils.d("app_debug", "onInvitationDeclined");
            }

            @Override
            public void onUserRemoved(String groupId, String groupName) {
                EventBusUtil.post(80201, groupId);
            }

            @Override
            public void onGroupDestroyed(String groupId, String groupName) {
                EventBusUtil.post(80202, groupId);
            }

            @Override
            public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
                LogUtils.d("app_debug", "onAutoAcceptInvitationFromGroup");
            }

            @Override
            public void onMuteListAdded(String s, List<String> list, long l) {
            }

            @Override
            public void onMuteListRemoved(String s, List<String> list) {
            }

            @Override
            public void onAdminAdded(String s, String s1) {
            }

            @Override
            public void onAdminRemoved(String s, String s1) {
            }

            @Override
            public void onOwnerChanged(String s, String s1, String s2) {
            }

            @Override
            public void onMemberJoined(String s, String s1) {
            }

            @Override
            public void onMemberExited(String s, String s1) {
            }

            @Override
            public void onAnnouncementChanged(String s, String s1) {
            }

            @Override
            public void onSharedFileAdded(String s, EMMucSharedFile emMucSharedFile) {
            }

            @Override
            public void onSharedFileDeleted(String s, String s1) {
            }

            @Override
            public void onAllMemberMuteStateChanged(String s, boolean b) {
            }

            @Override
            public void onWhiteListAdded(String s, List<String> list) {
            }

            @Override
            public void onWhiteListRemoved(String s, List<String> list) {
            }
        });
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // Each message gets one notification and one 80101 post, so a batch of three
                // messages posts three times.
                for (EMMessage message : messages) {
                    HuanxinUtils.getInstance().getNotifier().notify(message);
                    // Group and chat room messages are keyed by their recipient, the group or
                    // room, and single chats by their sender. Example: a message from user a in
                    // group g1 posts g1, and a direct message from a posts a.
                    String targetId = (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) ? message.getTo() : message.getFrom();
                    EventBusUtil.post(80101, targetId);
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                // Command messages are only logged; they produce no notification and no event.
                LogUtils.d("app_debug", "onCmdMessageReceived");
            }

            @Override
            public void onMessageRead(List<EMMessage> list) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {
            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {
            }

            @Override
            public void onMessageChanged(EMMessage emMessage, Object o) {
            }
        });
        // Multi-device contact and group events are only logged.
        EMClient.getInstance().addMultiDeviceListener(new EMMultiDeviceListener() {
            @Override
            public void onContactEvent(int i, String s, String s1) {
                LogUtils.d("app_debug", "onContactEvent ");
            }

            @Override
            public void onGroupEvent(int i, String s, List<String> list) {
                LogUtils.d("app_debug", "onGroupEvent ");
            }
        });
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static MyApplication getInstance() {
        return mApp;
    }
}
