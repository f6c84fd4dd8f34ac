/*
 * Builds a full chat row in the constructor, with no layout file. The send or receive type is
 * fixed at construction, so sent and received messages need separate instances. The holder fills
 * the time, avatar and name views through the getters and puts the message body in with
 * setContent. The time line starts hidden, and the avatar's side is decided only by the order in
 * which the row's children are added.
 */
package com.github.norlelin.ui.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.norlelin.utils.DensityUtils;

/**
 * One chat row built in code: an optional time line, then the sender's avatar beside a column with
 * the sender's name and the message content. Sent rows sit on the right with the avatar last;
 * received rows sit on the left with the avatar first.
 */
public class BaseMessageView extends LinearLayout {

    public enum ViewType {
        SEND, RECEIVE
    }

    private final TextView mTimeView;
    private final ImageView mAvatarView;
    private final TextView mNameView;
    private final FrameLayout mContentView;

    public BaseMessageView(Context context, ViewType viewType) {
        super(context);
        // The 8 and 12 dp sizes are converted to pixels once and reused for the padding and
        // margins below.
        int dp8 = DensityUtils.dp2px(context, 8);
        int dp12 = DensityUtils.dp2px(context, 12);
        setOrientation(VERTICAL);
        setPadding(dp12, dp8, dp12, dp8);
        // RecyclerView.LayoutParams are used because this view serves as a list item, taking the
        // full width and the height of its contents.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTimeView = new TextView(context);
        mTimeView.setTextSize(12);
        mTimeView.setTextColor(Color.parseColor("#999999"));
        mTimeView.setGravity(Gravity.CENTER);
        mTimeView.setPadding(0, 0, 0, dp8);
        // The time line starts hidden and is shown only when the holder decides that a message
        // needs it.
        mTimeView.setVisibility(GONE);
        addView(mTimeView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        boolean send = viewType == ViewType.SEND;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        // END gravity pushes the column and avatar of a sent row against the right edge, and START
        // keeps a received row on the left.
        row.setGravity(send ? Gravity.END : Gravity.START);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int avatarSize = DensityUtils.dp2px(context, 40);
        mAvatarView = new ImageView(context);
        mAvatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        // The column's gravity keeps the name and the content on the same side as the rest of the
        // row.
        column.setGravity(send ? Gravity.END : Gravity.START);
        mNameView = new TextView(context);
        mNameView.setTextSize(12);
        mNameView.setTextColor(Color.parseColor("#999999"));
        column.addView(mNameView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The content goes into a FrameLayout so that any kind of message view can be swapped in
        // without rebuilding the row.
        mContentView = new FrameLayout(context);
        column.addView(mContentView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LayoutParams columnParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins on both sides keep an 8 dp gap next to the avatar, whichever side the avatar is
        // on.
        columnParams.leftMargin = dp8;
        columnParams.rightMargin = dp8;
        // The order of the addView calls sets the avatar's side: a sent row adds the column first,
        // so the avatar ends up outermost on the right.
        if (send) {
            row.addView(column, columnParams);
            row.addView(mAvatarView, new LayoutParams(avatarSize, avatarSize));
        } else {
            row.addView(mAvatarView, new LayoutParams(avatarSize, avatarSize));
            row.addView(column, columnParams);
        }
    }

    public TextView getTimeView() {
        return mTimeView;
    }

    public ImageView getAvatarView() {
        return mAvatarView;
    }

    public TextView getNameView() {
        return mNameView;
    }

    /**
     * Puts the message's own view (text bubble, picture) under the name.
     */
    public void setContent(View content) {
        // Rows are reused for other messages, so the old content is removed first, and without
        // this the previous body would stay above the new one.
        mContentView.removeAllViews();
        mContentView.addView(content);
    }
}
