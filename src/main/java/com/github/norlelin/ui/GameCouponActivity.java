/*
 * Shows the vouchers for one game, identified by the app id passed through launch, in a
 * pull-to-refresh list. refreshData loads the list into the adapter. Claiming a voucher posts it
 * to the server. On success the row is marked claimed locally and only that row is redrawn,
 * without a reload.
 */
package com.github.norlelin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.adapter.GameCouponAdapter;
import com.github.norlelin.bean.GameCoupon;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.CouponModel;
import com.github.norlelin.utils.DensityUtils;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.widget.EmptyView;
import com.github.norlelin.widget.MySwipeRefreshLayout;
import com.github.norlelin.widget.RecycleViewSpaceDivider;

import java.util.List;

/**
 * Lists a game's vouchers. Tapping a row's "领取" claims that voucher for the user.
 */
public class GameCouponActivity extends BaseActivity {

    /**
     * Intent extra key that launch sets and initData reads back.
     */
    public static final String KEY_APP_ID = "APP_ID";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refreshLayout;

    private GameCouponAdapter mAdapter;
    private String appId;

    public static void launch(Context context, String appId) {
        Intent it = new Intent(context, GameCouponActivity.class);
        it.putExtra(KEY_APP_ID, appId);
        context.startActivity(it);
    }

    @Override
    protected String setActivityTitle() {
        return "代金券";
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.common_refresh_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the extra is absent, appId is null and goes to the model as is.
        appId = getIntent().getStringExtra(KEY_APP_ID);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GameCouponAdapter();
        // The adapter shows this view when the loaded list is empty.
        mAdapter.setEmptyView(EmptyView.builder().setContext(this).setText("该游戏暂无代金券~").build());
        recyclerview.setAdapter(mAdapter);
        // The spacing values are in dp and are converted to pixels for this screen's density.
        recyclerview.addItemDecoration(new RecycleViewSpaceDivider(0, DensityUtils.dp2px(this, 13),
                DensityUtils.dp2px(this, 12), DensityUtils.dp2px(this, 19)));
        // Only tv_get is a child click; the adapter disables it once the voucher is claimed.
        mAdapter.setOnItemChildClickListener((adapter, view, position) ->
                addUserVoucher(mAdapter.getItem(position), position));
        refreshLayout.setOnRefreshListener(() -> refreshData());
        // The first load runs right away; pull-to-refresh repeats the same call.
        refreshData();
    }

    private void refreshData() {
        // The first transformer sets the threads and ties the request to this screen's lifecycle;
        // the second drives the refresh spinner from the request.
        CouponModel.getInstance().getGameVoucherList(appId)
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(refreshLayout))
                .subscribe(new CommonObserver<List<GameCoupon>>(this) {
                    @Override
                    protected void onSuccess(List<GameCoupon> list) {
                        // setNewData replaces all rows, so a refresh never appends duplicates.
                        mAdapter.setNewData(list);
                    }
                });
    }

    /**
     * The model's second argument goes out as validity_day, so the voucher's own value is sent.
     */
    private void addUserVoucher(GameCoupon coupon, int position) {
        CouponModel.getInstance().addUserVoucher(coupon.getVoucher_id(), coupon.getValidity_day())
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<Object>(this) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtil.showToast("领取成功");
                        // Status 1 updates the row without reloading the list. Example: with one
                        // header, list item 2 is redrawn at adapter position 3.
                        coupon.setVoucher_status(1);
                        // Header views shift adapter positions, so the header count is added.
                        mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                    }
                });
    }
}
