/*
 * A settings row that inflates a title-and-icon layout into itself. Every other child, whether
 * from XML or added later, is routed into an extension slot that holds one view at a time. The
 * attribute constructor sets the title and icon visibility (shown unless turned off) and always
 * adds a text extension. Both setContentText versions inflate a text view and pass it through the
 * same addView override, which replaces whatever the slot held before.
 */
package com.github.norlelin.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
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
import com.github.norlelin.utils.ToastUtil;

public final class SetItemView extends FrameLayout {

    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.v_item_ext)
    FrameLayout vItemExt;
    @BindView(R.id.iv_set_icon)
    ImageView ivSetIcon;
    private View itemView;
    /**
     * Kept so setContentText can inflate extension text views with the same context after
     * construction.
     */
    private Context context;


    public SetItemView(Context context) {
        super(context);
        init(context);
    }


    public SetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run first, because the lines below use fields that exist only after it has
        // bound them.
        init(context);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SetItemView);
        // The icon is shown by default.
        boolean isShowIcon = typedArray.getBoolean(R.styleable.SetItemView_set_show_icon, true);
        String itemTitle = typedArray.getString(R.styleable.SetItemView_set_title);
        String contentText = typedArray.getString(R.styleable.SetItemView_set_content_text);
        tvItemTitle.setText(itemTitle);
        ivSetIcon.setVisibility(isShowIcon ? VISIBLE : GONE);
        // This runs even when the attribute is absent, so the slot always gets a text view,
        // possibly with null text.
        setContentText(contentText);
        typedArray.recycle();
    }

    private void init(Context context) {
        this.context = context;
        // Inflated with attach set to false, so addView receives exactly itemView and can let it
        // through as the row's own content.
        itemView = LayoutInflater.from(context).inflate(R.layout.set_item_view, this, false);
        addView(itemView);
        ButterKnife.bind(this);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // In ViewGroup the shorter addView overloads end up here. Only the row layout is added
        // directly, and every other child is redirected.
        if (child == itemView) {
            super.addView(child, index, params);
        } else if (vItemExt != null) {
            // The slot is cleared first, so it never holds more than the most recently added view.
            vItemExt.removeAllViews();
            vItemExt.addView(child, index, params);
        }
    }


    public void setTitleText(String text) {
        tvItemTitle.setText(text);
    }

    public void setContentText(String text) {
        TextView vExtText = (TextView) LayoutInflater.from(context).inflate(R.layout.set_item_view_text_ext, vItemExt, false);
        addView(vExtText);
        vExtText.setText(text);
    }

    public void setContentText(String text, int width) {
        // The width is in pixels. This version also copies the shown text to the clipboard on a
        // long press.
        TextView vExtText = (TextView) LayoutInflater.from(context).inflate(R.layout.set_item_view_text_ext, vItemExt, false);
        vExtText.setWidth(width);
        addView(vExtText);
        vExtText.setText(text);
        vExtText.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                //将文本内容放到系统剪贴板里。
                cmb.setText(vExtText.getText());
                ToastUtil.showToast("已复制");
                // Returning true consumes the long press, so no other long-click handling runs
                // after the copy.
                return true;
            }
        });
    }
}
