/*
 * Shows an integer as a row of fixed-size tiles, one TextView per character of its decimal string,
 * with a divider drawable placed only between tiles. Each setNum call removes the old tiles and
 * builds new ones, so the row always matches the latest number.
 */
package com.github.norlelin.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.norlelin.R;
import com.github.norlelin.utils.DensityUtils;

public class NumView extends LinearLayout {
    public NumView(Context context) {
        super(context);
        init();
    }

    public NumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setDividerDrawable(getContext().getResources().getDrawable(R.drawable.h_space_4_divider));
        // Middle-only dividers leave no gap before the first tile or after the last.
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    public void setNum(int num) {
        // A negative number gets a "-" tile too: -12 gives three tiles, "-", "1" and "2".
        String valueStr = String.valueOf(num);
        removeAllViews();
        for (int i = 0; i < valueStr.length(); i++){
            TextView textView = new TextView(getContext());
            ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 28));
            textView.setLayoutParams(p);
            textView.setBackgroundResource(R.mipmap.pic_num_bg);
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            textView.getPaint().setFakeBoldText(true);
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setText(valueStr.substring(i, i+1));
            addView(textView);
        }
    }
}
