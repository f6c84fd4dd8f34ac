/*
 * Binds one chat message into a BaseMessageView that the constructor creates with a fixed view
 * type. setupView is given the message and its adapter position. It shows the time line when the
 * previous item in the adapter is missing or far enough back in time, and it resolves the name and
 * the avatar. It then hands the message to the subclass through setupContent.
 */
package com.github.norlelin.ui.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.adapter.ChatAdapter;
import com.github.norlelin.bean.ChatUserData;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.model.UserChatDataManager;
import com.github.norlelin.utils.TimeUtils;
import com.hyphenate.chat.EMMessage;

/**
 * Holder of one chat row (a BaseMessageView). It fills the time line and the sender (or 发送失败
 * for a sent message that failed); subclasses fill the content in setupContent.
 */
public abstract class BaseMessageViewHolder extends BaseViewHolder {
    /**
     * A message more than this long after the previous one gets a time line above it.
     */
    private static final long TIME_GAP = 5 * 60 * 1000;

    protected final Context mContext;
    protected final BaseMessageView.ViewType mViewType;
    protected final ChatAdapter mAdapter;
    protected final BaseMessageView mMessageView;

    public BaseMessageViewHolder(Context context, BaseMessageView.ViewType viewType, ChatAdapter adapter) {
        super(new BaseMessageView(context, viewType));
        mContext = context;
        mViewType = viewType;
        mAdapter = adapter;
        mMessageView = (BaseMessageView) itemView;
    }

    public void setupView(EMMessage message, int position) {
        // The first item has no previous message, so it always shows its time.
        EMMessage previous = position > 0 ? mAdapter.getItem(position - 1) : null;
        boolean showTime = previous == null || message.getMsgTime() - previous.getMsgTime() > TIME_GAP;
        mMessageView.getTimeView().setVisibility(showTime ? View.VISIBLE : View.GONE);
        // The text is set even when the line is hidden, so showing it later never leaves stale
        // text from a reused row.
        mMessageView.getTimeView().setText(TimeUtils.getChatMessageTimeText(message.getMsgTime()));

        // The sender id is the default name, and outside group chats it stays, with logo left
        // null.
        String name = message.getFrom();
        String logo = null;
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            // Local data now; when the group's member list arrives later, the row is drawn again.
            ChatUserData userData = UserChatDataManager.get(message.getTo(), message.getFrom(),
                    data -> mAdapter.notifyItemChanged(position));
            if (!TextUtils.isEmpty(userData.getNickname())) {
                name = userData.getNickname();
            }
            logo = userData.getLogo();
        }
        // Only received messages show the sender's name; a sent message that failed shows 发送失败
        // in its place.
        boolean failed = message.status() == EMMessage.Status.FAIL;
        mMessageView.getNameView().setVisibility(mViewType == BaseMessageView.ViewType.RECEIVE || failed ? View.VISIBLE : View.GONE);
        mMessageView.getNameView().setText(failed ? "发送失败" : name);
        // Outside group chats the logo passed here is always null.
        ImageLoader.getInstance().loadFaceImage(mMessageView.getAvatarView(), logo);

        setupContent(message);
    }

    /**
     * Shows the message's body in the row's content view.
     */
    protected abstract void setupContent(EMMessage message);
}
