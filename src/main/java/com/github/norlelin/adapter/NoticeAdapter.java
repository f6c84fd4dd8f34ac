/*
 * Binds each Notice to a row with its title, content and send time. The v_read dot shows only
 * while is_read is 0, and add_time is converted from seconds to milliseconds before it is
 * formatted.
 */
package com.github.norlelin.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.R;
import com.github.norlelin.bean.Notice;
import com.github.norlelin.utils.TimeUtils;

public class NoticeAdapter extends BaseQuickAdapter<Notice, BaseViewHolder> {

    public NoticeAdapter() {
        super(R.layout.item_notice);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Notice item) {
        helper.setGone(R.id.v_read, item.getIs_read() == 0)
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_type, item.getTitle())
                .setText(R.id.tv_time, TimeUtils.getNoticeTimeText(item.getAdd_time() * 1000L));
    }
}
