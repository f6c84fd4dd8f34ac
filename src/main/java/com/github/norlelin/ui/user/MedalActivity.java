/*
 * Shows a pull-to-refresh list of medal groups. Each group has an expandable grid of child
 * entries. request loads the list from UserModel at start and on every refresh, replacing the
 * adapter data. Each group's expanded state is stored in its bean's isShowMore field. The expand
 * and confirm taps change that field and redraw the list. Adapter renders groups and a nested
 * ChildAdapter renders each group's children.
 */
package com.github.norlelin.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.bean.MedalBean;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.utils.DensityUtils;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.widget.MySwipeRefreshLayout;
import com.github.norlelin.widget.RecycleViewSpaceDivider;

import java.util.List;

public class MedalActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private Adapter mAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MedalActivity.class);
        context.startActivity(intent);
    }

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
        return "勋章";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new Adapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.addItemDecoration(new RecycleViewSpaceDivider(0, DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 12), DensityUtils.dp2px(mContext, 14)));
        recyclerview.setAdapter(mAdapter);

        // Refresh reuses request, and the loading transformer is given refreshLayout so the pull
        // indicator tracks the call.
        refreshLayout.setOnRefreshListener(MedalActivity.this::request);
        request();
    }

    private void request() {
        UserModel.getInstance().getUserSignSurplusCountList()
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(refreshLayout))
                .subscribe(new CommonObserver<List<MedalBean>>(mContext) {
                    @Override
                    protected void onSuccess(List<MedalBean> data) {
                        // The server's order is kept, and isShowMore on each new bean starts from
                        // whatever the response gives it.
                        mAdapter.setNewData(data);
                    }
                });
    }

    private static class Adapter extends BaseQuickAdapter<MedalBean, BaseViewHolder> {
        public Adapter() {
            super(R.layout.item_medal);
        }

        @Override
        protected void convert(BaseViewHolder helper, MedalBean item) {
            // A null child list counts as zero, which hides the grid, the line and the expand
            // toggle.
            int count = item.getData() != null ? item.getData().size() : 0;
            ImageLoader.getInstance().loadImage(helper.getView(R.id.iv_icon), item.getImage());
            // setGone shows a view when the condition holds and hides it otherwise. The child grid
            // needs both children and isShowMore set, while the line and the toggle need only
            // children.
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_hint, item.getHint())
                    .setText(R.id.tv_more_text, item.getMore_text())
                    .setGone(R.id.v_child, count != 0 && item.isShowMore)
                    .setGone(R.id.v_line, count != 0)
                    .setGone(R.id.tv_expand, count != 0);

            RecyclerView recyclerView = helper.getView(R.id.rv_medal);
            // The span count is clamped to the range 1 to 4. For example, 0 children give 1
            // column, 3 give 3, and 7 give 4 columns over two rows.
            GridLayoutManager manager = new GridLayoutManager(mContext, Math.max(1, Math.min(count, 4)));
            recyclerView.setLayoutManager(manager);

            ChildAdapter adapter;
            // A recycled row reuses its ChildAdapter and only swaps in the new data.
            if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof ChildAdapter) {
                adapter = ((ChildAdapter) recyclerView.getAdapter());
            } else {
                recyclerView.setAdapter(adapter = new ChildAdapter());
            }
            adapter.setNewData(item.getData());
            // These taps change state on the bean, not the view, so the state survives recycling.
            // notifyDataSetChanged redraws every row.
            helper.getView(R.id.tv_sure).setOnClickListener(v -> {
                item.isShowMore = false;
                notifyDataSetChanged();
            });
            helper.getView(R.id.tv_expand).setOnClickListener(v -> {
                item.isShowMore = !item.isShowMore;
                notifyDataSetChanged();
            });
        }
    }

    private static class ChildAdapter extends BaseQuickAdapter<MedalBean.DataBean, BaseViewHolder> {
        public ChildAdapter() {
            super(R.layout.item_medal_child);
        }

        @Override
        protected void convert(BaseViewHolder helper, MedalBean.DataBean item) {
            ImageLoader.getInstance().loadImage(helper.getView(R.id.iv_icon), item.getImage());
            // tv_surplus is set from getNum, and tv_award is set from getAward.
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_surplus, item.getNum())
                    .setText(R.id.tv_award, item.getAward());
        }
    }

}
