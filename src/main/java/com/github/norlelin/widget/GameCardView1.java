/*
 * Renders one game as the large card, showing banner, logo, name, discount badge, player count,
 * start time and server name, and makes the whole card open the game's detail screen. init
 * inflates the layout into this view and binds the seven fields. setData then copies values from a
 * HomeGameDefaultBean and may be called again with a new bean, each call replacing the click
 * listener.
 */
package com.github.norlelin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gcssloop.widget.RCImageView;
import com.github.norlelin.R;
import com.github.norlelin.bean.HomeGameDefaultBean;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.ui.GameDetailActivity;
import com.github.norlelin.utils.TimeUtils;

public class GameCardView1 extends RelativeLayout {
    public GameCardView1(Context context) {
        super(context);
        init(context);
    }

    public GameCardView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_game_card1, this);
        ButterKnife.bind(this);
    }

    @BindView(R.id.car_top_iv)
    public RCImageView carTopIv;

    @BindView(R.id.center_game_logo_iv)
    public RCImageView centerGameLogoIv;

    @BindView(R.id.center_game_name_tv)
    public TextView centerGameNameTv;

    @BindView(R.id.center_game_discount_tv)
    public TextView centerGameDiscountTv;

    @BindView(R.id.center_play_count_tv)
    public TextView centerPlayCountTv;

    @BindView(R.id.center_game_time_tv)
    public TextView centerGameTimeTv;

    @BindView(R.id.center_server_name_tv)
    public TextView centerServerNameTv;

    public void setData(HomeGameDefaultBean defaultBean) {
        // The banner is hidden when its URL is empty, yet loadImage is still called with that
        // empty value.
        carTopIv.setVisibility(!TextUtils.isEmpty(defaultBean.getWapadpic()) ? VISIBLE : GONE);
        ImageLoader.getInstance().loadImage(carTopIv, defaultBean.getWapadpic());
        ImageLoader.getInstance().loadImage(centerGameLogoIv, defaultBean.getLogo());
        centerGameNameTv.setText(defaultBean.getName());
        // The text is set even when the discount is empty, but the view is GONE then, so the lone
        // suffix never shows. For a discount of 8.5 the badge reads 8.5折.
        centerGameDiscountTv.setVisibility(!TextUtils.isEmpty(defaultBean.getDiscount()) ? VISIBLE : GONE);
        centerGameDiscountTv.setText(defaultBean.getDiscount() + "折");
        centerPlayCountTv.setText(String.format("%s人在玩", defaultBean.getPlay_count()));
        // dateline is in seconds
        centerGameTimeTv.setText(TimeUtils.getHHmmByTime(defaultBean.getDateline() + "000"));
        centerServerNameTv.setText(defaultBean.getAddressnum());
        setOnClickListener(v -> GameDetailActivity.startActivity(getContext(), defaultBean.getId(), defaultBean.getGame_type()));
    }
}
