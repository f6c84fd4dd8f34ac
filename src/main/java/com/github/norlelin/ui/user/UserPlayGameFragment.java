/*
 * Shows a vertical list of games inside a nested scrolling host. initView creates the RecyclerView
 * in code with no padding. initData then gives it a linear layout and the adapter, which exists
 * from construction, so setNewData can fill it even before the view is built. getRecyclerView lets
 * the host reach the inner list to coordinate scrolling.
 */
package com.github.norlelin.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.norlelin.BaseFragment;
import com.github.norlelin.adapter.HomeGameDefaultAdapter;
import com.github.norlelin.bean.HomeGameDefaultBean;
import com.github.norlelin.widget.nestrecyclerview.INestChildFragment;
import com.github.norlelin.widget.nestrecyclerview.NestChildRecyclerView;

import java.util.List;

public class UserPlayGameFragment extends BaseFragment implements INestChildFragment {

    private NestChildRecyclerView recyclerview;
    // Made with the fragment: the host may hand over data before initData runs.
    private HomeGameDefaultAdapter mAdapter = new HomeGameDefaultAdapter();

    public static UserPlayGameFragment newInstance() {
        Bundle args = new Bundle();
        UserPlayGameFragment fragment = new UserPlayGameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built from the container's context, so container must not be null when the fragment
        // creates its view.
        recyclerview = new NestChildRecyclerView(container.getContext());
        recyclerview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return recyclerview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // A linear manager gives one item per row, unlike the four-column grid in the favourites
        // fragment.
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(mAdapter);
    }

    /**
     * Replaces the adapter's data with the given list; any earlier items are not kept.
     */
    public void setNewData(List<HomeGameDefaultBean> response){
        mAdapter.setNewData(response);
    }
    @Override
    public NestChildRecyclerView getRecyclerView() {
        return recyclerview;
    }
}
