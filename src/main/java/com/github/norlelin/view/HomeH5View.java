/*
 * Builds a frame that inflates a swipe-refresh layout around a vertical list and binds those
 * views. It loads a game list from HomeModel once when constructed and again on each
 * pull-to-refresh. Each result is flattened into one raw list in which a header string comes
 * before each non-null section, and that list replaces the adapter's contents. Construction order
 * matters: initView must create mAdapter and bind the views before onRefresh can deliver data into
 * them.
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
import com.github.norlelin.adapter.HomeGameDefaultAdapter2;
import com.github.norlelin.bean.HomeH5Bean;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.HomeModel;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeH5View extends FrameLayout {

    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerview;
    private HomeGameDefaultAdapter2 mAdapter;

    private Context context;

    public HomeH5View(Context context) {
        super(context);
        this.context = context;
        initView();
        // The first load starts from the constructor, before any pull gesture, and it relies on
        // initView having already set mAdapter.
        onRefresh();
    }

    private void initView() {
        // Inflated with no parent, so the root's XML layout params are dropped. Adding it with
        // MATCH_PARENT makes it fill this frame instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_all, null);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The bound fields stay null until this call, so the list setup below must come after it.
        ButterKnife.bind(this, view);

        mAdapter = new HomeGameDefaultAdapter2();
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(mAdapter);

        // Each pull gesture reruns the same request as the constructor does.
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh() {
        // The same refreshLayout that triggers reloads is also handed to the load-view transformer
        // for this request.
        HomeModel.getInstance().getH5TagGameList()
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(refreshLayout))
                .subscribe(new CommonObserver<HomeH5Bean>(context) {
                    @Override
                    protected void onSuccess(HomeH5Bean bean) {
                        // The list is raw because it mixes String headers with bean items. For
                        // example, 3 recommended and 5 others give 10 entries: a header, 3 items,
                        // a header, then 5 items.
                        List list = new ArrayList();
                        // A null section adds neither its header nor its items. An empty but
                        // non-null section still adds its header.
                        if (bean.getRecommendList() != null) {
                            list.add("推荐游戏");
                            list.addAll(bean.getRecommendList());
                        }
                        if (bean.getAllH5List() != null) {
                            list.add("全部游戏");
                            list.addAll(bean.getAllH5List());
                        }
                        // setNewData replaces the adapter's data, so a refresh does not append to
                        // the earlier list.
                        mAdapter.setNewData(list);
                    }
                });
    }
}
