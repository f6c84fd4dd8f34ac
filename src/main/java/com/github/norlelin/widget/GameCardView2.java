/*
 * Renders one game as a small card with logo, name, player count, discount badge and tag name, and
 * opens the game's detail screen on click. init inflates the layout and binds the five fields.
 * setData copies one HomeGameDefaultBean into them and can be called again when the view is
 * reused.
 */
package com.github.norlelin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gcssloop.widget.RCImageView;
import com.github.norlelin.R;
import com.github.norlelin.bean.HomeGameDefaultBean;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.ui.GameDetailActivity;

public class GameCardView2 extends LinearLayout {
    public GameCardView2(Context context) {
        super(context);
        init(context);
    }

    public GameCardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_game_card2, this);
        ButterKnife.bind(this);
    }

    @BindView(R.id.right_game_logo_iv)
    public RCImageView rightGameLogoIv;
    @BindView(R.id.right_game_discount_tv)
    public TextView rightGameDiscountTv;
    @BindView(R.id.right_game_name_tv)
    public TextView rightGameNameTv;
    @BindView(R.id.right_game_play_count_tv)
    public TextView rightGamePlayCountTv;
    @BindView(R.id.right_game_type_tv)
    public TextView rightGameTypeTv;

    public void setData(HomeGameDefaultBean defaultBean) {
        ImageLoader.getInstance().loadImage(rightGameLogoIv, defaultBean.getLogo());
        rightGameNameTv.setText(defaultBean.getName());
        // A play count of 120 gives 120人在玩, and a null count is formatted as the word null.
        rightGamePlayCountTv.setText(String.format("%s人在玩", defaultBean.getPlay_count()));
        // The text is still written below, but an empty discount hides the badge, so the bare
        // suffix is not seen.
        rightGameDiscountTv.setVisibility(TextUtils.isEmpty(defaultBean.getDiscount()) ? GONE : VISIBLE);
        rightGameDiscountTv.setText(defaultBean.getDiscount() + "折");
        rightGameTypeTv.setText(defaultBean.getMore_tagname());

        // Each call replaces the previous listener, and the lambda captures this bean, so clicks
        // always use the latest data.
        setOnClickListener(v -> GameDetailActivity.startActivity(getContext(), defaultBean.getId(), defaultBean.getGame_type()));
    }
}
