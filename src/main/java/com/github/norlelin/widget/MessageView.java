/*
 * Wraps an inflated item row and routes every other child added to it into the row's extension
 * frame, which holds one child at a time. setContentText uses that route to put a text view into
 * the frame.
 */
package com.github.norlelin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.norlelin.R;

/**
 * MessageView
 * <p/>
 * 消息item布局
 */
public final class MessageView extends FrameLayout {

    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.v_item_ext)
    FrameLayout vItemExt;
    @BindView(R.id.iv_set_icon)
    ImageView ivSetIcon;

    private View itemView;
    private Context context;

    public MessageView(Context context) {
        super(context);
        init(context);
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * itemView is assigned before addView so the override recognizes it, and bind runs after the
     * row is attached so the ids can be found.
     */
    private void init(Context context) {
        this.context = context;
        itemView = LayoutInflater.from(context).inflate(R.layout.set_item_view, this, false);
        addView(itemView);
        ButterKnife.bind(this);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == itemView) {
            super.addView(child, index, params);
        } else {
            // Children added before binding, while vItemExt is still null, are dropped. Each later
            // child replaces whatever the frame held.
            if (vItemExt != null) {
                vItemExt.removeAllViews();
                vItemExt.addView(child, index, params);
            }
        }
    }

    public void setContentText(String text) {
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.set_item_view_text_ext, vItemExt, false);
        addView(textView);
        textView.setText(text);
    }


}
