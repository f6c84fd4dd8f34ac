/*
 * Lays out four children horizontally in the order they are added; the text box has weight 1 and
 * zero width, so it takes whatever width the buttons leave. Every button checks the listener at
 * tap time, so taps before setChatInputMenuListener do nothing. The back and extend-menu methods
 * give fixed answers because the bar has no panels.
 */
package com.github.norlelin.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.norlelin.utils.DensityUtils;
import com.hyphenate.easeui.domain.EaseEmojicon;

/**
 * Chat input bar built in code: a service button, the text box, a picture button and a send
 * button. Send hands the typed text to the listener and clears the box.
 */
public class ChatInputMenu extends LinearLayout {
    private EditText mEditText;
    private ChatInputMenuListener mListener;

    public ChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        int dp8 = DensityUtils.dp2px(context, 8);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(dp8, dp8, dp8, dp8);
        setBackgroundColor(Color.WHITE);

        TextView serviceButton = createButton(context, "客服");
        serviceButton.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onServiceClicked();
            }
        });
        addView(serviceButton);

        mEditText = new EditText(context);
        mEditText.setHint("说点什么吧");
        mEditText.setTextSize(15);
        // Past four lines the box stops growing and its text scrolls.
        mEditText.setMaxLines(4);
        mEditText.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onEditTextClicked();
            }
        });
        addView(mEditText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView picButton = createButton(context, "图片");
        picButton.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onPicClicked();
            }
        });
        addView(picButton);

        TextView sendButton = createButton(context, "发送");
        sendButton.setOnClickListener(v -> {
            // Empty text sends nothing.
            String content = mEditText.getText().toString();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // The text is read into content before the box is cleared, so the listener still gets
            // it; because the listener is called after clearing, it sees an empty box.
            mEditText.setText("");
            if (mListener != null) {
                mListener.onSendMessage(content);
            }
        });
        addView(sendButton);
    }

    /**
     * Each button is a plain TextView with 14sp text and 8dp padding on every side, which makes
     * its touch area larger than the label.
     */
    private TextView createButton(Context context, String text) {
        int dp8 = DensityUtils.dp2px(context, 8);
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(14);
        button.setTextColor(Color.parseColor("#FF7F19"));
        button.setPadding(dp8, dp8, dp8, dp8);
        return button;
    }

    /**
     * Only one listener is held: a new one replaces the old, and null turns every callback off.
     */
    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        mListener = listener;
    }

    /**
     * This bar has no extend menu (the picture and service buttons act at once), so there is
     * nothing to hide.
     */
    public void hideExtendMenuContainer() {
    }

    /**
     * @return true: nothing of this bar is open, so the screen may go back
     */
    public boolean onBackPressed() {
        // Because this always returns true, callers never wait on this bar before leaving.
        return true;
    }

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onPicClicked();

        void onBigExpressionClicked(EaseEmojicon emojicon);

        void onServiceClicked();

        void onEditTextClicked();
    }
}
