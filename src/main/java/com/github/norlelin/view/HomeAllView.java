/*
 * Home list assembled from five requests and shown as typed rows in one RecyclerView with
 * pull-to-refresh. Construction inflates the layout, binds the views, attaches the adapter, hooks
 * pull-to-refresh to refreshData and runs the first load. refreshData subscribes to the banner,
 * today, card, foreshow and try-play lists in parallel on the io scheduler. It then turns the five
 * results into an ordered row list and replaces the adapter's data with it. Every refresh rebuilds
 * the whole list from scratch.
 */
package com.github.norlelin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.norlelin.R;
import com.github.norlelin.adapter.HomeAllViewAdapter;
import com.github.norlelin.bean.HomeCardBean;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.HomeModel;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.widget.MySwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeAllView extends FrameLayout {

    /**
     * Adapter created in initView; each successful load replaces its full data set.
     */
    private HomeAllViewAdapter adapter;

    private Context context;

    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerview;

    public HomeAllView(Context context) {
        this(context, null);
    }

    public HomeAllView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAllView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Clears any existing children so the layout inflated in initView is the only child of
        // this frame.
        removeAllViews();
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent and then added with MATCH_PARENT in both
        // directions, so it fills this frame whatever the layout root declares.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_all, null);
        addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding must come before the recycler view and refresh layout are used below, since both
        // fields are null until then.
        ButterKnife.bind(this, contentView);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HomeAllViewAdapter();
        recyclerview.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this::refreshData);
        // The first load starts from the constructor, so each new instance issues the five
        // requests at once.
        refreshData();
    }


    private void refreshData() {
        // zip emits only after all five sources have emitted, pairing them in order, and an error
        // from any source ends the whole stream. A single failed request therefore leaves the list
        // unchanged for that refresh.
        Observable.zip(HomeModel.getInstance().getBannerList().subscribeOn(Schedulers.io()),
                HomeModel.getInstance().getTodayPublishGameList().subscribeOn(Schedulers.io()),
                HomeModel.getInstance().getChoicenessTagGameList().subscribeOn(Schedulers.io()),
                HomeModel.getInstance().getNewGameForeshowList().subscribeOn(Schedulers.io()),
                HomeModel.getInstance().getGameTryPlayList().subscribeOn(Schedulers.io()),
                (homeBannerBeans, homeTodayGameBeans, homeCardBeans, homeForeshowGameBeans, homeTryGameBeans) -> {
                    List<HomeAllViewAdapter.ItemEntity> data = new ArrayList<>();

                    // Null or empty sections are skipped, so the list has no header rows without
                    // content; the banner row, when present, is always first.
                    if (homeBannerBeans != null && homeBannerBeans.size() > 0) {
                        data.add(new HomeAllViewAdapter.ItemEntity(HomeAllViewAdapter.TYPE_TOP_BANNER, homeBannerBeans));
                    }

                    // The function-entry row is always added, even when every list is empty.
                    data.add(new HomeAllViewAdapter.ItemEntity(HomeAllViewAdapter.TYPE_FUNCTION_ENTER, null));
                    if (homeTodayGameBeans != null && homeTodayGameBeans.size() > 0) {
                        data.add(new HomeAllViewAdapter.ItemEntity(HomeAllViewAdapter.TYPE_TODAY_BEST, homeTodayGameBeans));
                    }

                    // The foreshow row is built before the cards so it can be inserted right after
                    // the first card.
                    HomeAllViewAdapter.ItemEntity foreshowEntity = null;
                    if (homeForeshowGameBeans != null && homeForeshowGameBeans.size() > 0) {
                        foreshowEntity = new HomeAllViewAdapter.ItemEntity(HomeAllViewAdapter.TYPE_NEW_GAME_TRAILER, homeForeshowGameBeans);
                    }

                    if (homeCardBeans != null) {

                        // Example: with three cards and a foreshow list, the rows become card0,
                        // foreshow, card1, card2. The foreshow is added only at index 0, so it
                        // appears once.
                        for (int index = 0; index < homeCardBeans.size(); index++) {
                            HomeCardBean homeCardBean = homeCardBeans.get(index);
                            data.add(new HomeAllViewAdapter.ItemEntity(HomeAllViewAdapter.TYPE_CARD, homeCardBean));

                            if (index == 0 && foreshowEntity != null) {
                                data.add(foreshowEntity);
                            }
                        }
                    }

                    // This catches the case where no card row was added (null or empty card list).
                    // The foreshow then goes after the today row and before try-play.
                    if (foreshowEntity != null && !data.contains(foreshowEntity)) {
                        data.add(foreshowEntity);
                    }


                    if (homeTryGameBeans != null && homeTryGameBeans.size() > 0) {
                        data.add(new HomeAllViewAdapter.ItemEntity(HomeAllViewAdapter.TYPE_TRY_PLAY, homeTryGameBeans));
                    }

                    return data;
                })
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(refreshLayout))
                .subscribe(new CommonObserver<List<HomeAllViewAdapter.ItemEntity>>(context) {
                    @Override
                    protected void onSuccess(List<HomeAllViewAdapter.ItemEntity> data) {
                        // setNewData replaces all rows, so rows from the previous refresh never
                        // remain.
                        adapter.setNewData(data);

                    }
                });
    }

}
