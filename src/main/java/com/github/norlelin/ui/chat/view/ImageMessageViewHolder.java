/*
 * Binds an image chat message into one thumbnail view that the constructor builds and hands to the
 * base view with setContent. setupContent then only chooses a path and asks the shared ImageLoader
 * to draw it, so every bind reuses the same ImageView.
 */
package com.github.norlelin.ui.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.norlelin.adapter.ChatAdapter;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.utils.DensityUtils;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

import java.io.File;

/**
 * Picture message shown as a square thumbnail, from the local file when it exists, else from the
 * remote url.
 */
public class ImageMessageViewHolder extends BaseMessageViewHolder {
    private final ImageView mImageView;

    public ImageMessageViewHolder(Context context, BaseMessageView.ViewType viewType, ChatAdapter adapter) {
        super(context, viewType, adapter);
        // 120dp in pixels for both sides, e.g. 360px by 360px at density 3; CENTER_CROP fills the
        // square and trims the longer side.
        int size = DensityUtils.dp2px(context, 120);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        mMessageView.setContent(mImageView);
    }

    @Override
    protected void setupContent(EMMessage message) {
        // The body must be an EMImageMessageBody, or this cast throws.
        EMImageMessageBody body = (EMImageMessageBody) message.getBody();
        String localUrl = body.getLocalUrl();
        // An empty local path, or one whose file no longer exists, falls back to the remote url.
        String url = !TextUtils.isEmpty(localUrl) && new File(localUrl).exists() ? localUrl : body.getRemoteUrl();
        ImageLoader.getInstance().loadImage(mImageView, url);
    }
}
