/*
 * Binds HomeTryPlayUserBean entries to rows that show a circular avatar, the nickname and the
 * award amount.
 */
package com.github.norlelin.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.widget.RCImageView;
import com.github.norlelin.R;
import com.github.norlelin.bean.HomeTryPlayUserBean;
import com.github.norlelin.imageloader.ImageLoader;

public class HomeTryPlayUserAdapter extends BaseQuickAdapter<HomeTryPlayUserBean, BaseViewHolder> {

	public HomeTryPlayUserAdapter() {
		super(R.layout.item_home_try_play_user);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder holder, HomeTryPlayUserBean bean) {
		RCImageView img = holder.itemView.findViewById(R.id.user_head_iv);
		// Makes the avatar view draw its image clipped to a circle.
		img.setRoundAsCircle(true);
		ImageLoader.getInstance().loadImage(holder.getView(R.id.user_head_iv), bean.getUserlogo());
		// The award reads "+" followed by the amount, so "5" becomes "+5". When the amount is null
		// or empty the view is hidden, so a formatted "+null" never shows.
		holder.setText(R.id.user_name_tv, bean.getNickname())
				.setText(R.id.award_money_tv, String.format("+%s", bean.getAward_money()))
				.setGone(R.id.award_money_tv, !TextUtils.isEmpty(bean.getAward_money()));
	}
}
