/*
 * Shows the message history of one conversation under a "聊天记录" title bar, with no input menu.
 * launch packs the chat id and type into extras, and initData reads them, with the type defaulting
 * to 2, then initialises the message list. onEvent handles the same codes as ChatActivity, and
 * only for events whose obj equals chatId: 80101 refreshes and scrolls to the end, 80102
 * refreshes, and 80201–80203 close the screen.
 */
package com.github.norlelin.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import butterknife.BindView;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.sdk.huanxin.HuanxinUtils;
import com.github.norlelin.widget.ChatMessageListView;

public class ChatMessageHistoryActivity extends BaseActivity {

    @BindView(R.id.messageView)
    ChatMessageListView messageListView;
    private static final String KEY_USER_ID = "USER_ID";
    private static final String KEY_CHAT_TYPE = "CHAT_TYPE";
    private String chatId;
    private int chatType;

    public static void launch(Context context, String chatId, int chatType) {
        context.startActivity(new Intent(context, ChatMessageHistoryActivity.class)
                .putExtra(KEY_USER_ID, chatId)
                .putExtra(KEY_CHAT_TYPE, chatType));
    }

    @Override
    protected String setActivityTitle() {
        return "聊天记录";
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_chat_message_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initIntent must run first, because init takes chatId and the conversation type derived
        // from chatType.
        initIntent();
        messageListView.init(chatId, HuanxinUtils.getConversationType(chatType));
    }

    private void initIntent() {
        chatId = getIntent().getStringExtra(KEY_USER_ID);
        chatType = getIntent().getIntExtra(KEY_CHAT_TYPE, 2);
    }

    @Override
    public void onEvent(Message message) {
        super.onEvent(message);
        switch (message.what) {
            case 80101:
                // 刷新消息列表
                if (TextUtils.equals(chatId, (String) message.obj)) {
                    messageListView.refreshListScrollLast();
                }
                break;
            case 80102:
                // 刷新UI
                if (TextUtils.equals(chatId, (String) message.obj)) {
                    messageListView.refreshList();
                }
                break;
            case 80201:
            case 80202:
            case 80203:
                // A matching 80201, 80202 or 80203 closes this history screen.
                if (TextUtils.equals(chatId, (String) message.obj)) {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
