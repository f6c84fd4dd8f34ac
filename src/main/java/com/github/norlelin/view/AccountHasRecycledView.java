/*
 * Shows the accounts returned by getRecycleXUserList(2) in a pull-to-refresh list, with a fixed
 * notice header above the rows and an empty view when there are none. The constructor builds and
 * binds the layout, sets up the adapter and starts the first load. The refresh gesture, and
 * EventBus messages whose what is 5 or 6, run the same load again. Each load replaces all rows.
 * The view is registered on EventBus only while it is attached to a window.
 */
package com.github.norlelin.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.R;
import com.github.norlelin.bean.XUser;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.model.XUserModel;
import com.github.norlelin.ui.user.XUserRansomActivity;
import com.github.norlelin.utils.DensityUtils;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.widget.EmptyView;
import com.github.norlelin.widget.MySwipeRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Description:已回收账号
 */
public class AccountHasRecycledView extends FrameLayout {
    /**
     * Filled by ButterKnife.bind in initView from the inflated layout, and null before that call.
     */
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    /**
     * Kept from the constructor and used for the layout manager, the header view, the request
     * transformers and the observer.
     */
    private Context context;
    private Adapter mAdapter;


    public AccountHasRecycledView(Context context) {
        super(context, null);
        this.context = context;
        removeAllViews();
        initView();
        // Registering on attach and unregistering on detach pairs each register with one
        // unregister across repeated attach cycles. Messages posted while the view is detached
        // never reach onEvent.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                EventBus.getDefault().register(AccountHasRecycledView.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(AccountHasRecycledView.this);
            }
        });
    }

    private void initView() {
        // Inflated without a parent, so addView gives the size explicitly. The binding that
        // follows needs these views to exist.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.common_refresh_layout, null);
        addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Must run before refreshLayout or recyclerview is touched below, because both stay null
        // until bound.
        ButterKnife.bind(this,root);

        mAdapter = new Adapter();
        mAdapter.setEmptyView(EmptyView.builder().setContext(getContext()).setText("亲，您未有小号回收记录").build());
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(mAdapter);

        // A TextView built in code serves as the list header: full width, 12 dp of padding
        // converted to pixels, and grey centred text at 12 sp.
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = DensityUtils.dp2px(context, 12);
        textView.setPadding(padding,padding,padding,padding);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setText("官方回收后，如果代金券没有使用可以扣除代金券赎回");
        mAdapter.addHeaderView(textView);

        // Pull-to-refresh and the first load below share the same request method.
        refreshLayout.setOnRefreshListener(this::refreshData);

        refreshData();
    }

    private void refreshData() {
        // Passes 2 where AccountRecyclingView calls the same method with 1.
        XUserModel.getInstance().getRecycleXUserList(2)
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(context))
                .compose(TransformerUtils.loadViewTransformer(refreshLayout))
                .subscribe(new CommonObserver<List<XUser>>(context){

                    @Override
                    protected void onSuccess(List<XUser> list) {
                        // Only success is handled here. setNewData replaces every row, and an
                        // empty list brings up the empty view set in initView.
                        mAdapter.setNewData(list);
                    }
                });
    }

    @Override
    protected void removeDetachedView(View child, boolean animate) {
        super.removeDetachedView(child, animate);
    }

    /**
     * EventBus calls this for each posted Message while the view is registered. Only what values 5
     * and 6 trigger a reload; all others are ignored.
     */
    public void onEvent(Message message) {
        if (message.what == 5
                || message.what == 6) {
            refreshData();
        }
    }

    private static class Adapter extends BaseQuickAdapter<XUser,BaseViewHolder> {

        public Adapter() {
            super(R.layout.item_xuser_has_recycled);
        }

        @Override
        protected void convert(BaseViewHolder helper, XUser item) {
            // Binds one row. For example, an exchange amount of 10 is shown as "+10" in tv_price.
            helper.setText(R.id.tv_name,item.getName())
            .setText(R.id.tv_time,item.getAdd_time())
            .setText(R.id.tv_recharge,item.getAll_amount())
            .setText(R.id.tv_price,"+"+item.getExchange_amount());
            ImageLoader.getInstance().loadImage(helper.getView(R.id.iv_logo),item.getLogo());

            // The listener is set again on every bind, so a reused holder opens the ransom screen
            // for its current item and not for an earlier one.
            helper.getView(R.id.tv_commit).setOnClickListener(v -> XUserRansomActivity.launch(mContext,item));
        }
    }
}
