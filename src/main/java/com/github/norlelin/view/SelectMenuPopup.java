/*
 * Shows a bottom popup with a title and one inflated text row for each given string. Tapping a row
 * reports that row's index to an optional listener.
 */
package com.github.norlelin.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.norlelin.R;

import java.util.List;

public class SelectMenuPopup extends BaseBottomPopup {

    @BindView(R.id.tv_title)
    TextView tvTile;
    @BindView(R.id.v_menu)
    LinearLayout vMenu;

    private OnSelectListener onSelectListener;

    public SelectMenuPopup(Context context, String title, List<String> list) {
        super(context);

        ButterKnife.bind(this, getContentView());

        tvTile.setText(title);

        // Each row captures its own index. For [a, b, c], tapping b reports 1. An empty list
        // produces only the title.
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            // Inflating with vMenu as the parent but without attaching keeps the row's XML layout
            // params, and addView then appends the row in list order.
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pop_menu, vMenu, false);
            item.setText(list.get(i));
            item.setOnClickListener(v -> {
                // The listener is read at click time, so it can be set after construction. If none
                // is set, taps do nothing.
                if (onSelectListener != null) {
                    onSelectListener.onSelect(index);
                }
            });
            vMenu.addView(item);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_menu);
    }

    /**
     * 设置点击监听
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(int index);
    }


}
