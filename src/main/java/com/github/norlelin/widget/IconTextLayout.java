/*
 * Builds an icon, a spacer and a text view in code as three children in that order, so the text
 * follows the icon in whichever orientation the LinearLayout has. The attribute constructor reads
 * the icon size, drawable, gap, text color, text size, text and line count from XML and applies
 * them. The context-only constructor skips this and leaves the children at their default settings.
 * setSelected passes the selected state down to the icon and the text.
 */
package com.github.norlelin.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.github.norlelin.R;

/**
 * IconTextLayout
 * <p/>
 * 图标、间隔和文字依次排列
 */
public class IconTextLayout extends LinearLayout {
    private ImageView imageView;
    private TextView textView;
    private Space space;

    public IconTextLayout(Context context) {
        super(context);
        init();
    }

    public IconTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // All attribute reads must finish before recycle is called at the end of this constructor.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.IconTextLayout);
        // An unset icon size is MATCH_PARENT, so it fills the parent in that direction.
        int iconWidth = typedArray.getDimensionPixelSize(R.styleable.IconTextLayout_itl_e_icon_width, LayoutParams.MATCH_PARENT);
        int iconHeight = typedArray.getDimensionPixelSize(R.styleable.IconTextLayout_itl_c_icon_height, LayoutParams.MATCH_PARENT);
        Drawable icon = typedArray.getDrawable(R.styleable.IconTextLayout_itl_d_icon);
        ColorStateList textColor = typedArray.getColorStateList(R.styleable.IconTextLayout_itl_a_text_color);
        // The default of 15 is a raw pixel value, because the size is applied with COMPLEX_UNIT_PX
        // below, so it means 15 px, not 15 sp.
        float textSize = typedArray.getDimension(R.styleable.IconTextLayout_itl_b_text_size, 15);
        CharSequence text = typedArray.getText(R.styleable.IconTextLayout_itl_g_text);
        int gap = typedArray.getDimensionPixelSize(R.styleable.IconTextLayout_itl_f_gap, 0);
        int maxLines = typedArray.getInt(R.styleable.IconTextLayout_itl_h_max_lines, 1);

        imageView.setLayoutParams(new LinearLayout.LayoutParams(iconWidth, iconHeight));
        if (icon != null) {
            imageView.setImageDrawable(icon);
        }
        // The spacer is gap by gap pixels, so the same gap works for horizontal and vertical
        // layouts. A gap of 0 puts the text right against the icon.
        space.setLayoutParams(new LayoutParams(gap, gap));
        textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Without a text color attribute the text view keeps its default color.
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        textView.setText(text);
        // setLines fixes the height at exactly that many lines (1 by default), and longer text is
        // cut with an ellipsis at the end.
        textView.setLines(maxLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        typedArray.recycle();
    }

    public TextView getTextView() {
        return textView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    private void init() {
        imageView = new ImageView(getContext());
        addView(imageView);
        space = new Space(getContext());
        addView(space);
        textView = new TextView(getContext());
        addView(textView);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        imageView.setSelected(selected);
        textView.setSelected(selected);
    }
}
