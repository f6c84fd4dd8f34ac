/*
 * A card that inflates and binds its own layout and shows one upcoming game. setData loads the
 * logo and fills in the name and start time. It also wires two clicks: one on the whole card opens
 * the game's detail screen, and one on the join view hands the game's group id to
 * AppUtils.goGroupOrPop. Finally it picks a background image by rotating through a fixed set
 * according to the list position.
 */
package com.github.norlelin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gcssloop.widget.RCImageView;
import com.github.norlelin.R;
import com.github.norlelin.bean.NewGameForeshow;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.ui.GameDetailActivity;
import com.github.norlelin.utils.AppUtils;

public class NewGameTrailerView extends ConstraintLayout {

    /**
     * There are six backgrounds, picked by position modulo 6, so position 6 reuses the first one.
     */
    private static final int[] TRAILER_BG_RES = {R.mipmap.pic_bg_1, R.mipmap.pic_bg_2, R.mipmap.pic_bg_3, R.mipmap.pic_bg_4, R.mipmap.pic_bg_6, R.mipmap.pic_bg_7};

    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_logo)
    RCImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.v_join)
    TextView vJoin;

    public NewGameTrailerView(Context context) {
        super(context);
        init(context);
    }

    public NewGameTrailerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        // Inflation attaches the layout to this view, and binding must follow it so the annotated
        // fields can be found.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_new_game_trailer, this);
        ButterKnife.bind(this);
    }

    public void setData(NewGameForeshow newGameForeshow, int position) {
        ImageLoader.getInstance().loadImage(ivLogo, newGameForeshow.getLogo());
        tvName.setText(newGameForeshow.getName());
        tvOpenTime.setText(newGameForeshow.getStarttime());
        // Each setData call replaces both listeners, so a reused card always acts on the game it
        // was last given.
        setOnClickListener(v -> {
            GameDetailActivity.startActivity(getContext(), newGameForeshow.getId());

        });
        vJoin.setOnClickListener(v -> {
            AppUtils.goGroupOrPop(getContext(), newGameForeshow.getGroup_id());
        });

        // For example, position 8 gives 8 % 6 = 2, which is pic_bg_3. A negative position would
        // give a negative index and throw.
        setCardBackground(TRAILER_BG_RES[position % TRAILER_BG_RES.length]);
    }

    public void setCardBackground(int resource) {
        ivBackground.setImageResource(resource);
    }
}
