/*
 * A tab showing a label and an unread indicator. It keeps its selection state and count in fields
 * so that either setter can redraw both. When selected, it shows the divider, larger orange text
 * and a numeric badge. When not selected, it shows smaller grey text and a dot, but only while the
 * count is positive. setTabSelect replays setNum with the stored count, so the indicator switches
 * form without the caller passing the number again.
 */
package com.github.norlelin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.norlelin.R;

public class NoticeTabView extends RelativeLayout {

    @BindView(R.id.tv_tab_text)
    TextView tvTabText;
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;
    @BindView(R.id.v_point)
    View vPoint;
    @BindView(R.id.v_divider)
    View vDivider;
    /**
     * These default to unselected with a count of 0, so until a setter runs, the badge and dot
     * keep whatever visibility the layout gives them.
     */
    private boolean isSelect = false;
    private int number = 0;

    public NoticeTabView(Context context) {
        super(context);
        init(context, null);
    }

    public NoticeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_notice_tab, this);
        ButterKnife.bind(this);
        // The code-only constructor passes null, so the label keeps whatever the inflated layout
        // defines. No other method sets it.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NoticeTabView);
            String text = a.getString(R.styleable.NoticeTabView_ntv_tab_text);
            tvTabText.setText(text);
            a.recycle();
        }
    }

    public void setTabSelect(boolean select) {
        isSelect = select;
        vDivider.setVisibility(isSelect ? VISIBLE : GONE);
        // setTextSize(float) takes sp, so the text switches between 18 sp and 14 sp.
        tvTabText.setTextSize(isSelect ? 18 : 14);
        tvTabText.setTextColor(Color.parseColor(isSelect ? "#FF7F19" : "#666666"));
        setNum(number);
    }

    public void setNum(int num) {
        this.number = num;
        // Counts above 99 collapse to "99+", so 150 shows "99+". A count of 0 or below still sets
        // text, but both indicators are then hidden.
        tvMessageNum.setText(num > 99 ? "99+" : ("" + num));
        if (isSelect) {
            vPoint.setVisibility(GONE);
            tvMessageNum.setVisibility(num <= 0 ? GONE : VISIBLE);
        } else {
            vPoint.setVisibility(num <= 0 ? GONE : VISIBLE);
            tvMessageNum.setVisibility(GONE);
        }
    }

}
