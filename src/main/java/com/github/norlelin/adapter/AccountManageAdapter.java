/*
 * Binds each AccountManageBean to an item_account_manage row showing its name, account count and
 * logo, and makes a tap on the row open XUserManagerDetailActivity for the item's appid.
 */
package com.github.norlelin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.R;
import com.github.norlelin.bean.AccountManageBean;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.ui.user.XUserManagerDetailActivity;

public class AccountManageAdapter extends BaseQuickAdapter<AccountManageBean, BaseViewHolder> {
    public AccountManageAdapter() {
        super(R.layout.item_account_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountManageBean item) {
        helper.setText(R.id.name_tv,item.getName())
                .setText(R.id.account_count_tv,item.getGuid_count());
        ImageLoader.getInstance().loadImage(helper.getView(R.id.logo_iv),item.getLogo());
        // The listener is set again on each bind, so a recycled row always opens the appid of the
        // item it now shows.
        helper.itemView.setOnClickListener(v ->
                XUserManagerDetailActivity.launch(mContext, item.getAppid()));
    }
}
