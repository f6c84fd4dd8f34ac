/*
 * Shows a list of favourite items as a four-column grid inside a nested scrolling host. initView
 * builds the RecyclerView in code, and initData then gives it a grid layout, spacing and the
 * adapter, so initView must run first. setNewData passes a list straight to the adapter at any
 * time. getRecyclerView hands the inner list to the host so it can coordinate scrolling with the
 * outer list.
 */
package com.github.norlelin.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.github.norlelin.BaseFragment;
import com.github.norlelin.adapter.FavAdapter;
import com.github.norlelin.bean.FavBean;
import com.github.norlelin.utils.DensityUtils;
import com.github.norlelin.widget.RecycleViewSpaceDivider;
import com.github.norlelin.widget.nestrecyclerview.INestChildFragment;
import com.github.norlelin.widget.nestrecyclerview.NestChildRecyclerView;

import java.util.List;

public class UserFavGameFragment extends BaseFragment implements INestChildFragment {

    private NestChildRecyclerView recyclerview;
    // Made with the fragment: the host may hand over data before initData runs.
    private FavAdapter mAdapter = new FavAdapter();

    /**
     * Attaches an empty argument Bundle, so the fragment carries no start-up data and gets its
     * items only through setNewData.
     */
    public static UserFavGameFragment newInstance() {
        Bundle args = new Bundle();
        UserFavGameFragment fragment = new UserFavGameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerview = new NestChildRecyclerView(container.getContext());
        recyclerview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Adds 10 dp of left and right padding, converted to pixels for the device, and no top or
        // bottom padding.
        recyclerview.setPadding(DensityUtils.dp2px(container.getContext(), 10), 0, DensityUtils.dp2px(container.getContext(), 10), 0);
        return recyclerview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Passes 12 dp in pixels for the second and fourth spacing values and zero for the first
        // and third.
        recyclerview.addItemDecoration(new RecycleViewSpaceDivider(0f, DensityUtils.dp2px(mContext, 12), 0f, DensityUtils.dp2px(mContext, 12)));
        recyclerview.setAdapter(mAdapter);
    }

    public void setNewData(List<FavBean> response){
        mAdapter.setNewData(response);
    }
    @Override
    public NestChildRecyclerView getRecyclerView() {
        return recyclerview;
    }
}
