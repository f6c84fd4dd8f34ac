/*
 * Row holder for a section title: binds one text view and sets its text from setData.
 */
package com.github.norlelin.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.R;

public class HomeGameTitleViewHolder extends BaseViewHolder {


    @BindView(R.id.tv_title)
    TextView tvTitle;

    public HomeGameTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Sets the given text unchanged as the title, with no empty or null check.
     */
    public void setData(String keyName) {
        tvTitle.setText(keyName);
    }
}
