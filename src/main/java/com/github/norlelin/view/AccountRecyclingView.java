/*
 * Shows the accounts returned by getRecycleXUserList(1) in a pull-to-refresh list, with an empty
 * view when there are none. Tapping a row opens XUserRecycledActivity for that account. Loading
 * starts in the constructor, and the refresh gesture or an EventBus message whose what is 5 or 6
 * repeats it. Each load replaces all rows. The view is registered on EventBus only while attached
 * to a window, so onEvent runs only during that time.
 */
package com.github.norlelin.view;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.github.norlelin.ui.user.XUserRecycledActivity;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.widget.EmptyView;
import com.github.norlelin.widget.MySwipeRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AccountRecyclingView extends FrameLayout {
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    private Context context;
    private Adapter mAdapter;


    public AccountRecyclingView(Context context) {
        super(context, null);
        this.context = context;
        removeAllViews();
        initView();
        // Register and unregister follow window attachment, so each attach cycle adds one
        // registration and removes it again.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                EventBus.getDefault().register(AccountRecyclingView.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(AccountRecyclingView.this);
            }
        });
    }

    private void initView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.common_refresh_layout, null);
        // The layout was inflated with a null parent, so MATCH_PARENT is given here in both
        // directions.
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding comes after addView and before any use of refreshLayout or recyclerview, which
        // are null until then.
        ButterKnife.bind(this, view);

        mAdapter = new Adapter();
        mAdapter.setEmptyView(EmptyView.builder().setContext(getContext()).setText("亲，当前未有小号回收数据").build());
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(this::refreshData);

        // The first load runs during construction, before the view is attached.
        refreshData();
    }

    private void refreshData() {
        // Same model call as AccountHasRecycledView, but with argument 1.
        XUserModel.getInstance().getRecycleXUserList(1)
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(context))
                .compose(TransformerUtils.loadViewTransformer(refreshLayout))
                .subscribe(new CommonObserver<List<XUser>>(context) {
                    @Override
                    protected void onSuccess(List<XUser> list) {
                        // Replaces every row. An empty result shows the empty view set above.
                        mAdapter.setNewData(list);
                    }
                });
    }

    /**
     * Reached only for Message posts while the view is registered. Any what other than 5 or 6 is
     * ignored.
     */
    public void onEvent(Message message) {
        if (message.what == 5
                || message.what == 6) {
            refreshData();
        }
    }

    private static class Adapter extends BaseQuickAdapter<XUser, BaseViewHolder> {

        public Adapter() {
            super(R.layout.item_xuser_recycled);
        }

        @Override
        protected void convert(BaseViewHolder helper, final XUser item) {
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_coupon_count, "可兑平台币：" + item.getExchange_amount());
            ImageLoader.getInstance()
                    .loadImage(helper.getView(R.id.iv_logo), item.getLogo());
            // Set on every bind so a reused holder launches with its current item. item is final
            // so the anonymous class can capture it.
            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    XUserRecycledActivity.launch(mContext, item);
                }
            });
        }
    }
}
