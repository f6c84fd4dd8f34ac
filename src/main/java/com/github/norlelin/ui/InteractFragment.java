/*
 * Shows the shared pull-to-refresh list layout as a fragment, with its RecyclerView and
 * MySwipeRefreshLayout injected after inflation. initData loads nothing, so the list stays empty.
 */
package com.github.norlelin.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.norlelin.BaseFragment;
import com.github.norlelin.R;
import com.github.norlelin.widget.MySwipeRefreshLayout;

public class InteractFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refreshLayout;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.common_refresh_layout, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
