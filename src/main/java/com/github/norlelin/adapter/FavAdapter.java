/*
 * Binds each FavBean to an item_user_fav row with its logo and app name, and makes a tap on the
 * row open GameDetailActivity for that item's appid.
 */
package com.github.norlelin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.R;
import com.github.norlelin.bean.FavBean;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.ui.GameDetailActivity;

public class FavAdapter extends BaseQuickAdapter<FavBean, BaseViewHolder> {
    public FavAdapter() {
        super(R.layout.item_user_fav);
    }

    @Override
    protected void convert(BaseViewHolder holder, FavBean item) {
        ImageLoader.getInstance().loadImage(holder.getView(R.id.iv_logo), item.getLogo());
        holder.setText(R.id.tv_name, item.getAppname());

        // Set on every bind, so a recycled row opens the game it currently shows.
        holder.itemView.setOnClickListener(v -> {
            GameDetailActivity.startActivity(mContext, item.getAppid());
        });

    }
}
