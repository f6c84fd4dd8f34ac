/*
 * Builds one styled TextView per holder in the constructor and installs it as the message content;
 * setupContent later only swaps its text. The view type fixed at construction decides the bubble
 * and text colours, so a holder made for SEND never shows the received style.
 */
package com.github.norlelin.ui.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.norlelin.adapter.ChatAdapter;
import com.github.norlelin.sdk.huanxin.HuanxinUtils;
import com.github.norlelin.utils.DensityUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;

/**
 * Text bubble: orange for sent messages, grey for received ones. Emoji codes in the text are shown
 * as images. Messages of other types show their digest.
 */
public class TextMessageViewHolder extends BaseMessageViewHolder {
    private final TextView mTextView;

    public TextMessageViewHolder(Context context, BaseMessageView.ViewType viewType, ChatAdapter adapter) {
        super(context, viewType, adapter);
        // Every view type other than SEND gets the received look.
        boolean send = viewType == BaseMessageView.ViewType.SEND;
        // 10dp padding on all four sides inside the bubble, e.g. 30px at density 3.
        int dp10 = DensityUtils.dp2px(context, 10);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(DensityUtils.dp2px(context, 8));
        bubble.setColor(Color.parseColor(send ? "#FF7F19" : "#F2F2F2"));
        mTextView = new TextView(context);
        mTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTextView.setBackground(bubble);
        mTextView.setPadding(dp10, dp10, dp10, dp10);
        mTextView.setTextSize(15);
        mTextView.setTextColor(send ? Color.WHITE : Color.parseColor("#333333"));
        // Caps the bubble at 240dp, so longer text wraps instead of widening past it.
        mTextView.setMaxWidth(DensityUtils.dp2px(context, 240));
        mMessageView.setContent(mTextView);
    }

    @Override
    protected void setupContent(EMMessage message) {
        // Text bodies show their raw message; every other body falls back to the digest helper,
        // using this holder's context.
        CharSequence text = message.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.getBody()).getMessage()
                : HuanxinUtils.getMessageDigest(message, mContext);
        // SPANNABLE keeps the image spans that getSmiledText puts in for emoji codes.
        mTextView.setText(EaseSmileUtils.getSmiledText(mContext, text), TextView.BufferType.SPANNABLE);
    }
}
