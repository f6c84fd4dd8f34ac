/*
 * Shows try-play games grouped into sections, where each item pairs a group type (HOT, NEW or
 * other) with a TryPlayBean. The list must hold each group's items next to each other, because
 * convert draws a heading above the first row of a run and a bottom part below its last, by
 * comparing a row's type with its neighbours' types. The row itself shows the first entry of the
 * bean's data; the remaining entries go into a nested TryPlayChildAdapter that appears when the
 * row is expanded. expandItem keeps at most one row expanded.
 */
package com.github.norlelin.adapter;

import android.util.Pair;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.R;
import com.github.norlelin.bean.TryPlayBean;
import com.github.norlelin.bean.TryPlayResponseBean;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.ui.GameDetailActivity;
import com.github.norlelin.ui.TryPlayRewardActivity;

public class TryPlayAdapter extends BaseQuickAdapter<Pair<Integer, TryPlayBean>, BaseViewHolder> {

    /**
     * Adapter position of the expanded row, or -1 when no row is expanded.
     */
    private int expandPos = -1;

    public TryPlayAdapter() {
        super(R.layout.item_try_play);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Pair<Integer, TryPlayBean> pairItem) {
        // HOT and NEW get their own headings, and any other value falls into the catch-all
        // group.
        Integer type = pairItem.first;
        switch (type) {
            case TryPlayResponseBean.HOT:
                holder.setText(R.id.v_top, "热门新游");
                break;
            case TryPlayResponseBean.NEW:
                holder.setText(R.id.v_top, "全新战区");
                break;
            default:
                holder.setText(R.id.v_top, "其他游戏");
                break;
        }
        // Neighbours are found by converting adapter positions into data indices, subtracting the
        // header count. With one header, the row at adapter position 1 is data index 0 and always
        // shows its heading, while the row at position 4 compares itself with data index 2.
        boolean showTop = holder.getAdapterPosition() == TryPlayAdapter.this.getHeaderLayoutCount() || !getItem(holder.getAdapterPosition() - 1 - TryPlayAdapter.this.getHeaderLayoutCount()).first.equals(pairItem.first);
        // The bottom part shows on the last data row (the one just above any footers) or when the
        // next row has a different type. For example, types HOT, HOT, NEW give a bottom only to
        // the second HOT and to the NEW.
        boolean showBottom = holder.getAdapterPosition() == getItemCount() - 1 - getFooterLayoutCount() || !getItem(holder.getAdapterPosition() + 1 - TryPlayAdapter.this.getHeaderLayoutCount()).first.equals(pairItem.first);
        holder.setGone(R.id.v_top, showTop)
                .setGone(R.id.v_bottom, showBottom);
        TryPlayBean item = pairItem.second;
        ImageLoader.getInstance().loadImage(holder.getView(R.id.iv_logo), item.getLogo());
        // The bean's data must hold at least one entry, since the row reads data.get(0).
        holder.setText(R.id.tv_name, item.getAppname())
                .setText(R.id.tv_content, item.getData().get(0).getAsk_for_content())
                .setText(R.id.tv_time, item.getData().get(0).getTime_limit_content())
                .setText(R.id.tv_money, item.getData().get(0).getAward_money());
        TextView tvCommit = holder.getView(R.id.tv_commit);
        // Status 0 (sign up) and 1 (claim) leave the button enabled, while 2 (not reached) and 3
        // (timed out) disable it. Any other value leaves the button's text and state as the
        // recycled row had them.
        switch (item.getData().get(0).getIs_receive_award()) {
            case 0:
                tvCommit.setText("一键报名");
                tvCommit.setEnabled(true);
                break;
            case 1:
                tvCommit.setText("领取");
                tvCommit.setEnabled(true);
                break;
            case 2:
                tvCommit.setText("未达成");
                tvCommit.setEnabled(false);
                break;
            case 3:
                tvCommit.setText("超时");
                tvCommit.setEnabled(false);
                break;
            default:
                break;
        }
        // Clicks on these two views go to the item-child-click listener that the adapter's user
        // sets.
        holder.addOnClickListener(R.id.tv_commit);
        holder.addOnClickListener(R.id.tv_more);
        RecyclerView rvMore = holder.getView(R.id.rv_more);
        if (item.isExpand()) {
            holder.setVisible(R.id.tv_more, false)
                    .setVisible(R.id.iv_arrow, false)
                    .setGone(R.id.rv_more, true);
        } else {
            holder.setVisible(R.id.tv_more, true)
                    .setVisible(R.id.iv_arrow, true)
                    .setGone(R.id.rv_more, false);
        }
        if (item.getData().size() > 1) {
            // A new child adapter is made on every bind with more than one entry; otherwise a
            // reused row drops the child adapter of the game it showed before.
            TryPlayChildAdapter adapter = new TryPlayChildAdapter();
            rvMore.setLayoutManager(new LinearLayoutManager(mContext));
            rvMore.setAdapter(adapter);
            adapter.setParentData(item);
            adapter.setOnItemChildClickListener((a, view, pos) -> {
                TryPlayBean.DataBean dataBean = adapter.getItem(pos);
                if (view.getId() == R.id.tv_commit) {
                    // The button is handled only when the host is a TryPlayRewardActivity: status
                    // 0 calls join and status 1 calls perform with the parent game, and other
                    // statuses do nothing.
                    if (dataBean != null && mContext instanceof TryPlayRewardActivity) {
                        TryPlayRewardActivity activity = ((TryPlayRewardActivity) mContext);
                        switch (dataBean.getIs_receive_award()) {
                            case 0:
                                activity.join(adapter.getParentData());
                                break;
                            case 1:
                                activity.perform(adapter.getParentData());
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
            adapter.setOnItemClickListener((a, view, pos) -> {
                TryPlayBean parentData = adapter.getParentData();
                if (parentData != null) {
                    GameDetailActivity.startActivity(mContext, parentData.getAppid() + "");
                }
            });
            // every entry after the first one goes into the expandable list
            adapter.setNewData(item.getData().subList(1, item.getData().size()));
        } else {
            rvMore.setAdapter(null);
        }
    }

    /**
     * Collapses the row at expandPos, then expands the row at pos; passing -1 only collapses. The
     * data index is taken as pos - 1, so pos 3 updates getData().get(2).
     */
    public void expandItem(int pos) {
        if (expandPos != -1) {
            getData().get(expandPos - 1).second.setExpand(false);
            notifyItemChanged(expandPos);
            expandPos = -1;
        }
        if (pos != -1) {
            expandPos = pos;
            getData().get(expandPos - 1).second.setExpand(true);
            notifyItemChanged(expandPos);
        }
    }

    public int getExpandPos() {
        return expandPos;
    }
}
