/*
 * Lists HomeGameDefaultBean items in item_home_game_default rows, using HomeGameDefaultViewHolder
 * as the holder type so that all per-item binding is left to its setData.
 */
package com.github.norlelin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.norlelin.R;
import com.github.norlelin.bean.HomeGameDefaultBean;
import com.github.norlelin.view.HomeGameDefaultViewHolder;

public class HomeGameDefaultAdapter extends BaseQuickAdapter<HomeGameDefaultBean, HomeGameDefaultViewHolder> {
    public HomeGameDefaultAdapter() {
        super(R.layout.item_home_game_default);
    }

    @Override
    protected void convert(HomeGameDefaultViewHolder holder, HomeGameDefaultBean item) {
        holder.setData(item);
    }
}
