/*
 * Runs one chat screen for the conversation id and type carried in the launch intent. initData
 * reads the extras, sets a group title, installs the input-menu listener and initialises the
 * message list, then fetches group info to decide whether to show the notice. Text goes through a
 * server keyword check before sending; images go straight to the chat SDK after a file-exists
 * check. sendMessage maps the stored type to an SDK chat type and posts event 80101 after sending
 * and 80102 from every status callback. onEvent acts on those events, and on 80201–80203, only
 * when the posted id equals chatId.
 */
package com.github.norlelin.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.bean.GroupDetail;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.ChatModel;
import com.github.norlelin.model.GroupConfigManager;
import com.github.norlelin.model.GroupManager;
import com.github.norlelin.sdk.huanxin.HuanxinUtils;
import com.github.norlelin.ui.ServiceActivity;
import com.github.norlelin.utils.EventBusUtil;
import com.github.norlelin.utils.GlideEngine;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.view.CommonPopup;
import com.github.norlelin.widget.ChatInputMenu;
import com.github.norlelin.widget.ChatMessageListView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.List;

public class ChatActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_sound)
    ImageView ivSound;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.mChatInputMenu)
    ChatInputMenu mChatInputMenu;
    @BindView(R.id.riseView)
    Space riseView;
    @BindView(R.id.messageView)
    ChatMessageListView messageListView;
    /**
     * These extra keys are shared by getIntent and initIntent; renaming either side alone loses
     * the values.
     */
    private static final String KEY_USER_ID = "USER_ID";
    private static final String KEY_CHAT_TYPE = "CHAT_TYPE";
    private String chatId;
    private int chatType;
    protected InputMethodManager inputManager;

    public static void launch(Context context, String chatId, int chatType) {
        context.startActivity(getIntent(context, chatId, chatType));
    }

    /**
     * This static three-argument overload does not replace Activity.getIntent(); initIntent calls
     * the no-argument instance method.
     */
    public static Intent getIntent(Context context, String chatId, int chatType) {
        return new Intent(context, ChatActivity.class)
                .putExtra(KEY_USER_ID, chatId)
                .putExtra(KEY_CHAT_TYPE, chatType);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_chat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // inputManager must be set before hideKeyboard can run, and the list's touch listener
        // below calls it.
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        addKeyBoardListener(riseView);
        // initIntent must come before initShowView, messageListView.init and showNotice, since all
        // of them read chatId or chatType.
        initIntent();
        initShowView();
        initListener();
        messageListView.init(chatId, HuanxinUtils.getConversationType(chatType));
        // Touching the list hides the keyboard and the extend menu; returning false leaves the
        // touch to the RecyclerView, so scrolling still works.
        messageListView.getRecyclerview().setOnTouchListener((v, event) -> {
            hideKeyboard();
            mChatInputMenu.hideExtendMenuContainer();
            return false;
        });
        // With isAuto true, the notice only appears when GroupConfigManager reports it as new.
        showNotice(true);
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard() {
        // Skips hiding when the soft input mode is SOFT_INPUT_STATE_HIDDEN or no view has focus,
        // since the window token is taken from the focused view.
        if ((getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) && (getCurrentFocus() != null))
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initListener() {
        mChatInputMenu.setChatInputMenuListener(new ChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                // Only onSuccess sends a message, and it sends the string the check returns rather
                // than the raw input.
                ChatModel.getInstance().checkKeyWords(chatId, content)
                        .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                        .compose(TransformerUtils.loadViewTransformer(mContext))
                        .subscribe(new CommonObserver<String>(mContext) {
                            @Override
                            protected void onSuccess(String data) {
                                sendTextMessage(data);
                            }
                        });
            }

            @Override
            public void onPicClicked() {
                // Picks one image, with the camera allowed.
                PictureSelector.create(ChatActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCamera(true)
                        .isZoomAnim(true)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // A null or empty result sends nothing; otherwise a non-empty
                                // AndroidQToPath is preferred over getPath.
                                if (result != null && !result.isEmpty()) {
                                    LocalMedia selectedImg = result.get(0);
                                    // 图片选择结果回调
                                    if (selectedImg.getAndroidQToPath() != null
                                            && !selectedImg.getAndroidQToPath().isEmpty()) {
                                        sendImageMessage(selectedImg.getAndroidQToPath());
                                    } else {
                                        sendImageMessage(selectedImg.getPath());
                                    }
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {

            }

            @Override
            public void onServiceClicked() {
                startActivity(new Intent(mContext, ServiceActivity.class));
            }

            @Override
            public void onEditTextClicked() {

            }
        });
    }

    private void initShowView() {
        // Only type 2 gets a title, taken from the SDK's local group cache; when that returns
        // null, the title stays as the layout set it.
        if (chatType == 2) {
            // 群聊
            EMGroup group = EMClient.getInstance().groupManager().getGroup(chatId);
            if (group != null) {
                tvTitle.setText(group.getGroupName());
            }
        }
    }

    private void initIntent() {
        chatId = getIntent().getStringExtra(KEY_USER_ID);
        // When the extra is missing the type defaults to 2, which initShowView and sendMessage
        // treat as a group chat.
        chatType = getIntent().getIntExtra(KEY_CHAT_TYPE, 2);
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_sound})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // Opens the group detail screen whatever the chat type.
                GroupChatDetailActivity.launch(mContext, chatId);
                break;
            case R.id.iv_sound:
                // With isAuto false the notice is shown even if already read, or a toast appears
                // when it is empty.
                showNotice(false);
                break;
        }
    }

    /**
     * 发送文字消息
     *
     * @param content 文字消息内容
     */
    private void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, chatId));
    }

    /**
     * 发送图片
     *
     * @param imagePath 图片本地地址
     */
    protected void sendImageMessage(String imagePath) {
        // For a missing file a toast is shown and no message is created.
        if (!new File(imagePath).exists()) {
            ToastUtil.showToast("文件不存在");
            return;
        }
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, chatId));
    }

    /**
     * 发送消息
     */
    private void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        // Type 2 maps to GroupChat and 3 to ChatRoom; any other value, such as 1, sends as a
        // one-to-one Chat.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        } else {
            message.setChatType(EMMessage.ChatType.Chat);
        }
        // All three callbacks post the same 80102 with chatId, so the list refreshes on progress,
        // success and failure alike.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // 发送消息成功回调
                EventBusUtil.post(80102, chatId);
            }

            @Override
            public void onError(int code, String error) {
                // 发送消息失败回调
                EventBusUtil.post(80102, chatId);
            }

            @Override
            public void onProgress(int progress, String status) {
                // 发送消息中回调
                EventBusUtil.post(80102, chatId);
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        // Posted right after sendMessage returns, so the list refreshes and scrolls to the newest
        // message before any status callback arrives.
        EventBusUtil.post(80101, chatId);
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
                // Any of these three events naming this chat closes the screen.
                if (TextUtils.equals(chatId, (String) message.obj)) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void showNotice(boolean isAuto) {
        GroupManager.getInstance().getGroupInfoObservable(chatId)
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .subscribe(new CommonObserver<GroupDetail>(mContext) {
                    @Override
                    protected void onSuccess(GroupDetail detail) {
                        // isAuto false always goes on; isAuto true goes on only when hasNewNotice
                        // returns true for this chat and detail.
                        if (!isAuto
                                || GroupConfigManager.getInstance().hasNewNotice(chatId, detail)) {
                            // An empty notice shows a toast and returns before setReadNotice, so
                            // nothing is recorded as read.
                            if (TextUtils.isEmpty(detail.getGroup_notice())) {
                                ToastUtil.showToast("暂无公告");
                                return;
                            }
                            new CommonPopup(mContext)
                                    .setTitle("群公告")
                                    .setContent(detail.getGroup_notice())
                                    .setConfirmText("我知道了")
                                    .showPopupWindow();
                            // Records the group id and the notice text through setReadNotice once
                            // the popup has been shown.
                            GroupConfigManager.getInstance().setReadNotice(detail.getGroup_id(), detail.getGroup_notice());
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The activity only closes when mChatInputMenu.onBackPressed() returns true.
        if (mChatInputMenu.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after initData.
        messageListView.refreshList();
    }
}
