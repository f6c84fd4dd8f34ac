/*
 * Binds each HotGroup to an item_hot_chat row with the group name as the title, the affiliations
 * count with a "人" suffix (12 becomes "12人"), and the logo loaded through the shared ImageLoader.
 */
package com.github.norlelin.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.R;
import com.github.norlelin.bean.HotGroup;
import com.github.norlelin.imageloader.ImageLoader;

public class HomeHotChatAdapter extends BaseQuickAdapter<HotGroup, BaseViewHolder> {

    public HomeHotChatAdapter() {
        super(R.layout.item_hot_chat);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HotGroup item) {
        helper.setText(R.id.tv_title, item.getGroupname())
                .setText(R.id.tv_joined_num, item.getAffiliations() + "人");
        ImageLoader.getInstance().loadImage(helper.getView(R.id.iv_image), item.getLogo());
    }
}
