/*
 * Helpers that end the user's session and route the user into a group chat. logoutToRestart calls
 * logout, which logs out of the EMClient chat SDK and clears the token held by SessionManager,
 * then opens MainActivity. goGroupOrPop and joinToJumpGroupChat both start with checkIsJoinGroup.
 * A joined group opens ChatActivity with type 2; otherwise the first fetches group details for a
 * GameGroupInfoPopup and the second joins through the server before opening the chat.
 */
package com.github.norlelin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.github.norlelin.bean.GroupDetail;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.ChatModel;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.ui.MainActivity;
import com.github.norlelin.ui.chat.ChatActivity;
import com.github.norlelin.view.GameGroupInfoPopup;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

/**
 * 应用工具类
 */

public class AppUtils {
    /**
     * 退出登录重启app
     *
     * @param context
     */
    public static void logoutToRestart(Context context) {
        logout();
        Intent intent = new Intent(context, MainActivity.class);
        // 如参数里的context不是Activity，
        // 使用Intent.FLAG_ACTIVITY_NEW_TASK模式来启动activity
        if (!(context instanceof Activity)) {
            // Android refuses to start an Activity from a non-Activity context unless this flag is
            // set.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void logout() {
        // No callback is passed, so the stored token is cleared at once without waiting for the
        // SDK logout to finish.
        EMClient.getInstance().logout(false, null);
        //清除保存的用户token
        SessionManager.getInstance().signOut();
    }

    /**
     * 是否加入该群聊
     * 是 返回true
     *
     * @param groupId
     * @return
     */
    public static boolean checkIsJoinGroup(String groupId) {
        boolean isJoin = false;
        try {
            // Joined means the SDK's group manager returns the group; joinToJumpGroupChat
            // refreshes that list after a join. A null result or any exception gives false.
            EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
            if (group != null) {
                isJoin = true;
            } else {
                isJoin = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isJoin = false;
        }
        return isJoin;
    }

    /**
     * 跳进群聊或跳进查看弹窗
     *
     * @param mContext
     * @param groupId
     */
    public static void goGroupOrPop(Context mContext, String groupId) {
        if (checkIsJoinGroup(groupId)) {
            // 2: 群聊
            ChatActivity.launch(mContext, groupId, 2);
        } else {
            // For a group the user has not joined, its details pass through two TransformerUtils
            // transformers tied to mContext, and CommonObserver's onSuccess builds the popup from
            // the response fields.
            ChatModel.getInstance().getGroupInfo(groupId).compose(TransformerUtils.schedulersAndLifecycleTransformer(mContext)).compose(TransformerUtils.loadViewTransformer(mContext)).subscribe(new CommonObserver<GroupDetail>(mContext) {
                @Override
                protected void onSuccess(GroupDetail response) {
                    new GameGroupInfoPopup(mContext, groupId, response.getGroup_name(), response.getLogo(), response.getOwner_nickname(), response.getGroup_num(), response.getGroup_desc()).showPopupWindow();
                }
            });
        }
    }

    /**
     * 加入群聊或跳转聊天界面
     *
     * @param mContext
     * @param groupId
     */
    public static void joinToJumpGroupChat(Context mContext, String groupId) {
        if (checkIsJoinGroup(groupId)) {
            ChatActivity.launch(mContext, groupId, 2);
        } else {
            // doOnNext sits before the transformers and runs on each join response before
            // onSuccess, so the group list is refreshed for later checkIsJoinGroup calls.
            ChatModel.getInstance().addGroupMember(groupId).doOnNext(response -> {
                //加入成功后更新本地群列表
                EMClient.getInstance().groupManager().getGroupFromServer(groupId);
            }).compose(TransformerUtils.schedulersAndLifecycleTransformer(mContext)).compose(TransformerUtils.loadViewTransformer(mContext)).subscribe(new CommonObserver<Object>(mContext) {
                // Both events go out before ChatActivity.launch, so subscribers see the join and
                // the refresh request before the chat screen starts.
                @Override
                protected void onSuccess(Object response) {
                    //通知加入成功
                    EventBusUtil.post(7, groupId);
                    //刷新群列表
                    EventBusUtil.post(2);
                    ChatActivity.launch(mContext, groupId, 2);
                }
            });
        }

    }
}
