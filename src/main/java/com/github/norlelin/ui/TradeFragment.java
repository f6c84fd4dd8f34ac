/*
 * Shows a plain text view reading 交易 in place of a layout. initData is empty, so this fragment
 * loads no data.
 */
package com.github.norlelin.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.norlelin.BaseFragment;

public class TradeFragment extends BaseFragment {
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getContext());
        textView.setText("交易");
        return textView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
