/*
 * Lists chat messages, choosing a holder by message type and direction: text and image messages
 * get their own sent and received holders, while any other type falls back to the text holder for
 * its side. getItemViewType maps each message to one of six codes, onCreateDefViewHolder turns the
 * code into a holder, and convert hands the message and its adapter position to that holder's
 * setupView.
 */
package com.github.norlelin.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.ui.chat.view.BaseMessageView;
import com.github.norlelin.ui.chat.view.BaseMessageViewHolder;
import com.github.norlelin.ui.chat.view.ImageMessageViewHolder;
import com.github.norlelin.ui.chat.view.TextMessageViewHolder;
import com.hyphenate.chat.EMMessage;

public class ChatAdapter extends BaseQuickAdapter<EMMessage, BaseViewHolder> {

    /**
     * Large distinct codes for the six message kinds; onCreateDefViewHolder maps each one to a
     * holder.
     */
    private static final int ITEM_VIEW_TYPE_SEND_UNKNOWN = 990001;
    private static final int ITEM_VIEW_TYPE_RECEIVE_UNKNOWN = 990002;
    private static final int ITEM_VIEW_TYPE_SEND_TEXT = 990003;
    private static final int ITEM_VIEW_TYPE_RECEIVE_TEXT = 990004;
    private static final int ITEM_VIEW_TYPE_SEND_IMAGE = 990005;
    private static final int ITEM_VIEW_TYPE_RECEIVE_IMAGE = 990006;


    public ChatAdapter() {
        // No default layout is given, because every message code is turned into a custom holder
        // that builds its own view.
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_VIEW_TYPE_SEND_TEXT:
            case ITEM_VIEW_TYPE_SEND_UNKNOWN:
                return new TextMessageViewHolder(mContext, BaseMessageView.ViewType.SEND, this);
            case ITEM_VIEW_TYPE_RECEIVE_TEXT:
            case ITEM_VIEW_TYPE_RECEIVE_UNKNOWN:
                return new TextMessageViewHolder(mContext, BaseMessageView.ViewType.RECEIVE, this);
            case ITEM_VIEW_TYPE_SEND_IMAGE:
                return new ImageMessageViewHolder(mContext, BaseMessageView.ViewType.SEND, this);
            case ITEM_VIEW_TYPE_RECEIVE_IMAGE:
                return new ImageMessageViewHolder(mContext, BaseMessageView.ViewType.RECEIVE, this);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage msg = getItem(position);
        if (msg != null) {
            switch (msg.getType()) {
                case TXT:
                    // Any direction other than RECEIVE counts as sent; for example an outgoing
                    // text message yields ITEM_VIEW_TYPE_SEND_TEXT.
                    return msg.direct() == EMMessage.Direct.RECEIVE ? ITEM_VIEW_TYPE_RECEIVE_TEXT : ITEM_VIEW_TYPE_SEND_TEXT;
                case IMAGE:
                    return msg.direct() == EMMessage.Direct.RECEIVE ? ITEM_VIEW_TYPE_RECEIVE_IMAGE : ITEM_VIEW_TYPE_SEND_IMAGE;
                default:
                    return msg.direct() == EMMessage.Direct.RECEIVE ? ITEM_VIEW_TYPE_RECEIVE_UNKNOWN : ITEM_VIEW_TYPE_SEND_UNKNOWN;
            }
        }
        // With no message at this position, the base class picks the view type.
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMMessage item) {
        if (helper instanceof BaseMessageViewHolder) {
            ((BaseMessageViewHolder) helper).setupView(item, helper.getAdapterPosition());
        }
    }
}
