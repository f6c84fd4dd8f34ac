/*
 * Lists joined chat groups, each paired with its conversation, showing the group name, an unread
 * badge, the logo, a notice marker and a preview of the last message. Group details and sender
 * names come from managers that may answer later; their callbacks call notifyDataSetChanged, so
 * every row is bound again with whatever data has arrived.
 */
package com.github.norlelin.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.R;
import com.github.norlelin.bean.ChatUserData;
import com.github.norlelin.bean.GroupDetail;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.model.GroupConfigManager;
import com.github.norlelin.model.GroupManager;
import com.github.norlelin.model.UserChatDataManager;
import com.github.norlelin.sdk.huanxin.HuanxinUtils;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseSmileUtils;

public class HomeChatAdapter extends BaseQuickAdapter<Pair<EMGroup, EMConversation>, BaseViewHolder> {
    public HomeChatAdapter() {
        super(R.layout.item_joined_chat);
    }

    @Override
    protected void convert(BaseViewHolder helper, Pair<EMGroup, EMConversation> item) {
        EMGroup emGroup = item.first;
        EMConversation conversation = item.second;
        int unreadMsgs = conversation.getUnreadMsgCount();
        // Counts above 99 show as 99+, for example 150 becomes 99+; the badge is hidden when the
        // count is 0.
        helper.setText(R.id.tv_title, emGroup.getGroupName())
                .setText(R.id.tv_message_num, unreadMsgs > 99 ? "99+" : ("" + unreadMsgs))
                .setGone(R.id.tv_message_num, unreadMsgs > 0);
        ImageView ivImage = helper.getView(R.id.iv_image);


        // A null detail passes a null logo to the image loader and a null detail to hasNewNotice.
        GroupDetail groupDetail = GroupManager.getInstance().getGroupInfo(emGroup.getGroupId(), (groupDetail1) -> {
            //回调 刷新界面
            notifyDataSetChanged();
        });
        ImageLoader.getInstance().loadImage(ivImage, groupDetail != null ? groupDetail.getLogo() : null);

        // setGone shows the notice marker only when hasNewNotice is true for this group.
        helper.setGone(R.id.tv_notice, GroupConfigManager.getInstance().hasNewNotice(emGroup.getGroupId(), groupDetail));

        // An empty conversation has no last message, so the preview is cleared below.
        EMMessage lastMessage = conversation.getAllMsgCount() == 0 ? null : conversation.getLastMessage();
        TextView tvContent = helper.getView(R.id.tv_content);
        if (lastMessage != null) {

            // The digest text is turned into a spannable with smiley images before it is shown.
            String digest = HuanxinUtils.getMessageDigest(conversation.getLastMessage(), mContext);
            Spannable span = EaseSmileUtils.getSmiledText(mContext, digest);
            // Group messages are prefixed with the sender's nickname, looked up by the message's
            // to and from ids, giving text like nickname:digest.
            if (lastMessage.getChatType() == EMMessage.ChatType.GroupChat) {
                //群消息，显示昵称
                ChatUserData userData = UserChatDataManager.get(lastMessage.getTo(), lastMessage.getFrom(), userData1 -> {
                    //回调时刷新界面
                    notifyDataSetChanged();
                });
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(userData.getNickname());
                spannableStringBuilder.append(":");
                spannableStringBuilder.append(span);
                tvContent.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

            } else {
                tvContent.setText(span, TextView.BufferType.SPANNABLE);
            }
        } else {
            helper.setText(R.id.tv_content, "");
        }
    }
}
