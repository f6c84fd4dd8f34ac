/*
 * Shows the user's vouchers in a pull-to-refresh RecyclerView under a "代金券" title bar. initData
 * sets up the layout manager, the adapter with its empty view, the item spacing and the refresh
 * listener, then loads the list once. Each later reload comes from the swipe gesture. refreshData
 * fetches the list from CouponModel, sorts it by the is_expire flag and hands it to the adapter. A
 * "规则" text view on the right of the title bar fetches a rule map when tapped and shows its
 * voucher_rule entry in a popup.
 */
package com.github.norlelin.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.adapter.UserCouponAdapter;
import com.github.norlelin.bean.UserCoupon;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.CouponModel;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.utils.DensityUtils;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.view.WebViewPopup;
import com.github.norlelin.widget.EmptyView;
import com.github.norlelin.widget.MySwipeRefreshLayout;
import com.github.norlelin.widget.RecycleViewSpaceDivider;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class UserCouponActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refreshLayout;
    private UserCouponAdapter mAdapter;

    @Override
    protected String setActivityTitle() {
        return "代金券";
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected View setTitleBarRightView() {
        // Inflated with no parent; the click listener is attached before the view is returned to
        // the base class for placement.
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.actionbar_right_text_view, null);
        textView.setText("规则");
        textView.setOnClickListener(v -> {
            // Each tap sends a fresh request, so the rules are never cached between taps.
            UserModel.getInstance().getRuleList()
                    .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                    .compose(TransformerUtils.loadViewTransformer(this))
                    .subscribe(new CommonObserver<Map>(mContext) {
                        @Override
                        protected void onSuccess(Map data) {
                            // A null map shows nothing; a map without voucher_rule passes null
                            // content to the popup.
                            if (data != null) {
                                new WebViewPopup(mContext)
                                        .setTitle("代金券说明")
                                        .setContent((String) data.get("voucher_rule"))
                                        .setConfirmText("确定")
                                        .showPopupWindow();
                            }
                        }
                    });
        });
        return textView;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.common_refresh_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UserCouponAdapter();
        // The empty view replaces the list whenever the adapter holds no items, including after a
        // refresh returns an empty list.
        mAdapter.setEmptyView(EmptyView.builder().setContext(this).setText("亲，您未有符合条件的代金券~").build());
        recyclerview.setAdapter(mAdapter);
        // Spacing values are given in dp and converted to pixels for the current screen density
        // before the divider uses them.
        recyclerview.addItemDecoration(new RecycleViewSpaceDivider(0, DensityUtils.dp2px(this, 13),
                DensityUtils.dp2px(this, 12), DensityUtils.dp2px(this, 19)));
        // A pull gesture reruns the same request; refreshData passes refreshLayout to the loading
        // transformer rather than the activity.
        refreshLayout.setOnRefreshListener(() -> refreshData());
        refreshData();
    }

    private void refreshData() {
        CouponModel.getInstance().getUserVoucherList()
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(refreshLayout))
                .subscribe(new CommonObserver<List<UserCoupon>>(this) {
                    @Override
                    protected void onSuccess(List<UserCoupon> list) {
                        // Sorts in place before display: entries with is_expire 1 move behind the
                        // others. Flags [1,0,1,0] become [0,0,1,1], and because Collections.sort
                        // is stable each group keeps the server's order.
                        Collections.sort(list, (item1, item2) -> {
                            if (item1.getIs_expire() == item2.getIs_expire())
                                return 0;
                            if (item1.getIs_expire() == 1) {
                                return 1;
                            }
                            return -1;
                        });
                        // Replaces the adapter's whole data set rather than appending, so every
                        // refresh shows only the latest response.
                        mAdapter.setNewData(list);
                    }
                });
    }
}
