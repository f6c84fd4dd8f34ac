/*
 * Draws the extra task entries of one TryPlayBean inside an expanded TryPlayAdapter row.
 * setParentData must be called before any row binds, because convert takes the logo and app name
 * from that parent. Each DataBean supplies only the task text, time, money and status.
 */
package com.github.norlelin.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.R;
import com.github.norlelin.bean.TryPlayBean;
import com.github.norlelin.imageloader.ImageLoader;

public class TryPlayChildAdapter extends BaseQuickAdapter<TryPlayBean.DataBean, BaseViewHolder> {

    private TryPlayBean mParentData;

    public TryPlayChildAdapter() {
        super(R.layout.item_child_try_play);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TryPlayBean.DataBean item) {
        ImageLoader.getInstance().loadImage(helper.getView(R.id.iv_logo), mParentData.getLogo());
        // Hides the expand link, arrow and price unit, and shows the icon.
        helper.setText(R.id.tv_name, mParentData.getAppname())
                .setText(R.id.tv_content, item.getAsk_for_content())
                .setText(R.id.tv_time, item.getTime_limit_content())
                .setText(R.id.tv_money, item.getAward_money())
                .setGone(R.id.tv_more, false)
                .setGone(R.id.iv_arrow, false)
                .setGone(R.id.tv_price_unit, false)
                .setVisible(R.id.iv_icon, true);
        TextView tvCommit = helper.getView(R.id.tv_commit);
        // Uses the same status mapping as the main row: 0 and 1 enable the button, 2 and 3 disable
        // it, and other values leave it unchanged.
        switch (item.getIs_receive_award()) {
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
        // Only the commit button reports child clicks, and TryPlayAdapter routes them by status.
        helper.addOnClickListener(R.id.tv_commit);
    }

    public void setParentData(TryPlayBean parentData) {
        this.mParentData = parentData;
    }

    public TryPlayBean getParentData() {
        return mParentData;
    }
}
