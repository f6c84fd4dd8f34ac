/*
 * Shows the current user's paged wallet records with pull-to-refresh and load-more, plus a
 * per-user option to hide the list on this device. The hide flag is a GreenDao entity looked up by
 * uid. The title-bar button sets the flag, a long press on the title clears it, and every
 * refreshData call reads it first and substitutes an empty list while it is set. The hide button
 * is shown only while the adapter holds records, so it disappears once the list is hidden or
 * empty.
 */
package com.github.norlelin.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.bean.RechargeHistory;
import com.github.norlelin.bean.RequestPageConfig;
import com.github.norlelin.db.HideRechargeHistoryConfigEntityDao;
import com.github.norlelin.db.bean.HideRechargeHistoryConfigEntity;
import com.github.norlelin.db.manager.GreenDaoManager;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.utils.DensityUtils;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.view.CommonPopup;
import com.github.norlelin.widget.EmptyView;
import com.github.norlelin.widget.MySwipeRefreshLayout;
import com.github.norlelin.widget.RecycleViewSpaceDivider;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RechargeHistoryActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refreshLayout;

    private Adapter mAdapter;
    private TextView hideHistoryView;
    /**
     * Tracks the page position across refresh and load-more; it is passed to both the request and
     * the loading transformer.
     */
    private RequestPageConfig pageConfig = new RequestPageConfig();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.common_refresh_layout;
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected String setActivityTitle() {
        return "钱包记录";
    }

    @Override
    protected View setTitleBarRightView() {
        // The button starts hidden, and refreshData shows it once records arrive.
        hideHistoryView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.actionbar_right_text_view, null);
        hideHistoryView.setText("隐藏记录");
        hideHistoryView.setVisibility(View.GONE);
        hideHistoryView.setOnClickListener(view -> {
            new CommonPopup(mContext)
                    .setTitle("确定要隐藏消费记录吗？")
                    .setContent("隐藏后如需恢复显示，请长按界面顶部的\"钱包记录\"")
                    .setCancelText("取消").setConfirmText("确定隐藏")
                    .setOnConfirmListener(() -> {
                        // Stores isHide=true for the current uid, then reloads from the first page
                        // so the empty list and the hidden button take effect at once.
                        HideRechargeHistoryConfigEntity entity = new HideRechargeHistoryConfigEntity();
                        entity.setUid(SessionManager.getInstance().getUid());
                        entity.setIsHide(true);
                        GreenDaoManager.getInstance().getDaoSession()
                                .getHideRechargeHistoryConfigEntityDao().insertOrReplace(entity);
                        refreshData(true);
                    })
                    .showPopupWindow();
        });
        return hideHistoryView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A long press on the title is the only way to unhide. It clears the flag only when a row
        // exists and is marked hidden, then reloads. Returning false leaves the long press
        // unconsumed.
        getActionBarTitleView().setOnLongClickListener(view -> {
            HideRechargeHistoryConfigEntity entity = GreenDaoManager.getInstance().getDaoSession()
                    .getHideRechargeHistoryConfigEntityDao().queryBuilder()
                    .where(HideRechargeHistoryConfigEntityDao.Properties.Uid.eq(SessionManager.getInstance().getUid()))
                    .unique();
            if (null != entity && entity.getIsHide()) {
                entity.setIsHide(false);
                GreenDaoManager.getInstance().getDaoSession()
                        .getHideRechargeHistoryConfigEntityDao().update(entity);
                refreshData(true);
            }
            return false;
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new Adapter();
        mAdapter.setEmptyView(EmptyView.builder().setContext(mContext).setText("暂无交易记录").build());
        recyclerview.setAdapter(mAdapter);
        recyclerview.addItemDecoration(new RecycleViewSpaceDivider(0,
                DensityUtils.dp2px(this, 10f),
                DensityUtils.dp2px(this, 12f),
                DensityUtils.dp2px(this, 10f)));

        // A swipe reloads from the first page; load-more requests the next page and appends it.
        refreshLayout.setOnRefreshListener(() -> refreshData(true));
        mAdapter.setOnLoadMoreListener(() -> refreshData(false), recyclerview);
        refreshData(true);
    }

    /**
     * The hide flag is read on every call, so a change applies to the next refresh or page load.
     * While hidden, an empty list replaces the server call; for example, a refresh after hiding
     * yields [] and shows the empty view.
     */
    private void refreshData(boolean isRefresh) {
        HideRechargeHistoryConfigEntity entity = GreenDaoManager.getInstance().getDaoSession()
                .getHideRechargeHistoryConfigEntityDao().queryBuilder()
                .where(HideRechargeHistoryConfigEntityDao.Properties.Uid.eq(SessionManager.getInstance().getUid()))
                .unique();
        Observable<List<RechargeHistory>> obs;
        if (null != entity && entity.getIsHide()) {
            obs = Observable.just(new ArrayList<>());
        } else {
            obs = UserModel.getInstance()
                    .getUserRechargeRecord(pageConfig.getRequestPage(isRefresh), pageConfig.getLimit());
        }
        obs.compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(pageConfig, refreshLayout, mAdapter))
                .subscribe(new CommonObserver<List<RechargeHistory>>(this) {
                    @Override
                    protected void onSuccess(List<RechargeHistory> list) {
                        // A refresh replaces the list and a page load appends to it.
                        if (isRefresh)
                            mAdapter.setNewData(list);
                        else
                            mAdapter.addData(list);
                        // Visibility follows the adapter's total size, not only this page, so an
                        // empty later page leaves the button visible.
                        if (mAdapter.getData().size() == 0) {
                            hideHistoryView.setVisibility(View.GONE);
                        } else {
                            hideHistoryView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    /**
     * Binds one record's amount, pay time and tips text.
     */
    private static class Adapter extends BaseQuickAdapter<RechargeHistory, BaseViewHolder> {
        public Adapter() {
            super(R.layout.item_recharge_history);
        }

        @Override
        protected void convert(BaseViewHolder helper, RechargeHistory item) {
            // Positive amounts get a "+" prefix, e.g. "20" shows "+20". Zero, negative and
            // unparseable values, including null, which throws and is caught, are shown unchanged,
            // e.g. "-5" stays "-5".
            String realamount = item.getRealamount();
            try {
                if (Double.valueOf(item.getRealamount()) > 0) {
                    realamount = "+" + item.getRealamount();
                }
            } catch (Exception e) {
            }
            helper.setText(R.id.tv_realamount, realamount)
                    .setText(R.id.tv_paytime, item.getPaytime())
                    .setText(R.id.tv_tips, item.getTips());
        }
    }
}
