/*
 * Lists try-play games in a pull-to-refresh list with a header row. request fetches the new and
 * hot games, tags each with its group, and replaces the adapter data. A row's commit button either
 * signs up for the game (join) or claims its reward (perform), depending on the first task's
 * status; both reload the list on success. A scroll listener collapses the expanded row once it
 * scrolls out of view. start uses the same login and phone checks as the sign-in screen.
 */
package com.github.norlelin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.adapter.TryPlayAdapter;
import com.github.norlelin.bean.TryPlayBean;
import com.github.norlelin.bean.TryPlayResponseBean;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.HomeModel;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.ui.user.BindPhoneActivity;
import com.github.norlelin.utils.DeviceInfo;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.view.CommonPopup;
import com.github.norlelin.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TryPlayRewardActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refreshLayout;
    /**
     * The expand position stored in the adapter counts the header. Data indexes are therefore that
     * position minus 1.
     */
    private TryPlayAdapter mAdapter;

    public static void start(Context context) {
        if (!SessionManager.getInstance().getIsLogin()) {
            context.startActivity(new Intent(context, OneKeyLoginActivity.class));
            return;
        }
        if (TextUtils.isEmpty(SessionManager.getInstance().getPhone())) {
            new CommonPopup(context).setTitle("绑定手机")
                    .setContent("\n为了更好的服务体验，请绑定手机号\n")
                    .setConfirmText("确定").setCancelText("取消")
                    .setOnConfirmListener(() -> BindPhoneActivity.start(context)).showPopupWindow();
            return;
        }
        context.startActivity(new Intent(context, TryPlayRewardActivity.class));
    }


    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected String setActivityTitle() {
        return "试玩有奖";
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.common_refresh_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new TryPlayAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(mAdapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the last scroll delta. Its sign tells onScrollStateChanged which edge of the
            // list to check.
            private int mDy;

            // Collapse the expanded item once the visible edge shows a different game
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                int expandPos = mAdapter.getExpandPos();
                // The check runs only when scrolling stops and a row is expanded; -1 means no row
                // is expanded.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && expandPos != -1) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerview.getLayoutManager();
                    if (mDy > 0) {
                        // When scrolling down, the first visible adapter position minus 1 gives
                        // its data index. For example, position 4 compares data index 3 with the
                        // expanded row. If the header is still visible, the result is negative and
                        // nothing collapses.
                        int position = layoutManager.findFirstVisibleItemPosition() - 1;
                        if (position < 0) {
                            return;
                        }
                        // Rows are compared by app name, so the expanded row stays open while any
                        // row of the same game is still at the edge.
                        if (!mAdapter.getData().get(position).second.getAppname().equals(mAdapter.getData().get(mAdapter.getExpandPos() - 1).second.getAppname())) {
                            mAdapter.expandItem(-1);
                        }
                    } else {
                        // When scrolling up, or when the last delta was zero, the last visible
                        // adapter position is used, and it is shifted by 1 when indexing the data.
                        int position = layoutManager.findLastVisibleItemPosition();

                        if (!mAdapter.getData().get(position - 1).second.getAppname().equals(mAdapter.getData().get(mAdapter.getExpandPos() - 1).second.getAppname())) {
                            mAdapter.expandItem(-1);
                        }
                    }
                }

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                mDy = dy;

                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The header takes adapter position 0, which is why every data index used in this class is
        // offset by 1.
        mAdapter.addHeaderView(LayoutInflater.from(mContext).inflate(R.layout.try_play_head, null));
        // Pull-to-refresh reuses request, and request's loading view is tied to the refresh layout
        // so the spinner stops when the request ends.
        refreshLayout.setOnRefreshListener(this::request);
        request();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Pair<Integer, TryPlayBean> pair = mAdapter.getItem(position);
            if (view.getId() == R.id.tv_commit) {
                if (pair != null) {
                    // Only the first task's status is read, so the game's task list needs at least
                    // one entry. A status of 0 signs up, 1 claims the reward, and any other value
                    // does nothing.
                    switch (pair.second.getData().get(0).getIs_receive_award()) {
                        case 0:
                            join(pair.second);
                            break;
                        case 1:
                            perform(pair.second);
                            break;
                        default:

                            break;
                    }
                }
            } else if (view.getId() == R.id.tv_more) {
                // The click position is a data index; adding 1 turns it into the adapter position
                // that expandItem expects.
                mAdapter.expandItem(position + 1);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Pair<Integer, TryPlayBean> pair = mAdapter.getItem(position);
            if (pair != null) {
                // The app id is turned into a string by concatenating it with an empty string.
                GameDetailActivity.startActivity(mContext, pair.second.getAppid() + "");
            }
        });
    }

    /**
     * Called on start, on pull-to-refresh, and after each successful join or perform.
     */
    final void request() {
        HomeModel.getInstance().getTryPlayList()
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(refreshLayout))
                .subscribe(new CommonObserver<TryPlayResponseBean>(mContext) {
                    @Override
                    protected void onSuccess(TryPlayResponseBean data) {
                        // The first value is NEW for new-game rows and HOT for hot-game rows, with
                        // new games placed first. A null list adds nothing, and setNewData replaces
                        // every previous row.
                        List<Pair<Integer, TryPlayBean>> list = new ArrayList<>();
                        // New games are added before hot games, each paired with its group
                        // constant.
                        if (data.getNew_game_list() != null) {

                            for (TryPlayBean game : data.getNew_game_list()) {
                                list.add(Pair.create(TryPlayResponseBean.NEW, game));

                            }
                        }
                        if (data.getHot_game_list() != null) {
                            for (TryPlayBean game : data.getHot_game_list()) {
                                list.add(Pair.create(TryPlayResponseBean.HOT, game));
                            }
                        }

                        mAdapter.setNewData(list);
                    }
                });
    }

    public void join(TryPlayBean data) {

        // All three ids are passed as strings built by concatenation.
        HomeModel.getInstance().createGameTryPlay(data.getAppid() + "", data.getOpengame_id() + "", data.getId() + "")
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<Boolean>(mContext) {

                    @Override
                    protected void onSuccess(Boolean data) {
                        ToastUtil.showToast("报名成功");
                        request();//报名成功后重新加载列表
                    }
                });
    }

    public void perform(final TryPlayBean data) {
        // The callback may arrive on a worker thread: runOnUiThread starts the request on the UI
        // thread, which the loading dialog needs.
        DeviceInfo.getIMEI(TryPlayRewardActivity.this, imei -> runOnUiThread(() -> {
            // The reward claim sends the user id, the task id, the IMEI from the callback, the
            // bound phone and the role-info id.
            HomeModel.getInstance().receiveAwardHandle(SessionManager.getInstance().getUid(), data.getId() + "", imei, SessionManager.getInstance().getPhone(), data.getRoleinfo_id() + "")
                    .compose(TransformerUtils.schedulersAndLifecycleTransformer(TryPlayRewardActivity.this))
                    .compose(TransformerUtils.loadViewTransformer(TryPlayRewardActivity.this))
                    .subscribe(new CommonObserver<Boolean>(mContext) {

                        @Override
                        protected void onSuccess(Boolean data) {
                            ToastUtil.showToast("成功完成任务");
                            request();
                        }
                    });

        }));
    }

    @Override
    protected View setTitleBarRightView() {
        // The view is inflated without a parent. Clicking it opens the rule page in the web view
        // activity.
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.actionbar_right_text_view, null);
        textView.setText("规则");
        textView.setOnClickListener(v -> {
            WebViewActivity.launch(mContext, "http://app.example/uploads/view/try_play_rule.html");
        });
        return textView;
    }
}
