/*
 * Paged game list for one category id, with pull-to-refresh and load-more at the end of the list.
 * Construction builds the views and immediately requests the first page. Both refresh and
 * load-more go through initData. For every request, pageConfig is asked which page to fetch and
 * how many items. A refresh replaces the adapter's data, while load-more appends the new page to
 * it.
 */
package com.github.norlelin.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.norlelin.R;
import com.github.norlelin.adapter.HomeGameDefaultAdapter;
import com.github.norlelin.bean.HomeGameDefaultBean;
import com.github.norlelin.bean.RequestPageConfig;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.HomeModel;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.widget.MySwipeRefreshLayout;

import java.util.List;

/**
 * 首页标签 默认布局
 */

public class HomeDefaultView extends FrameLayout {

    private HomeGameDefaultAdapter mAdapter;

    /**
     * Shared by every request and by the load-view transformer. It is asked for the page number
     * each time, given whether the request is a refresh.
     */
    private RequestPageConfig pageConfig = new RequestPageConfig();

    /**
     * Category id sent with every page request, and exposed through getCateId.
     */
    private String cateId;

    private Context context;

    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerview;

    public HomeDefaultView(Context context, String cateId) {
        super(context);
        this.context = context;
        this.cateId = cateId;
        initView();
        onRefresh();
    }


    private void initView() {
        // Reuses the view_home_all layout, so it relies on the same refresh_layout and
        // recycler_view ids as HomeAllView.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_all, null);
        addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this, contentView);
        mAdapter = new HomeGameDefaultAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // The adapter calls onLoadMoreRequested when the recycler view reaches the end of the
        // list, which requests the next page.
        mAdapter.setOnLoadMoreListener(this::onLoadMoreRequested, recyclerview);
    }


    private void initData(final boolean isRefresh) {
        // The page and limit are read from pageConfig when the request is built, so both depend on
        // its state at that moment.
        HomeModel.getInstance().getTagGameList(cateId, pageConfig.getRequestPage(isRefresh), pageConfig.getLimit())
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(pageConfig, refreshLayout, mAdapter))
                .subscribe(new CommonObserver<List<HomeGameDefaultBean>>(context) {
                    @Override
                    protected void onSuccess(List<HomeGameDefaultBean> homeGameDefaultBeans) {
                        // On refresh, the new page replaces the list; otherwise it is appended
                        // after the rows already shown.
                        if (isRefresh) {
                            mAdapter.setNewData(homeGameDefaultBeans);
                        } else {
                            mAdapter.addData(homeGameDefaultBeans);
                        }
                    }
                });
    }

    private void onRefresh() {
        initData(true);
    }

    private void onLoadMoreRequested() {
        initData(false);
    }

    public String getCateId() {
        return cateId;
    }
}
