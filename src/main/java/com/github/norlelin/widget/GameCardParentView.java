/*
 * Shows a titled card of up to three games: one large card above, and two small cards below with a
 * divider. setData first sets every game slot and the divider to GONE, then reveals slots in list
 * order, so a reused view never shows games from an earlier card.
 */
package com.github.norlelin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.norlelin.R;
import com.github.norlelin.bean.HomeCardBean;

public class GameCardParentView extends RelativeLayout {
    public GameCardParentView(Context context) {
        super(context);
        init(context);
    }

    public GameCardParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called from both constructors. Inflation has to come before ButterKnife.bind, or the bound
     * ids are not found.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_game_card_parent, this);
        ButterKnife.bind(this);
    }

    @BindView(R.id.center_game_rl)
    public GameCardView1 centerGameRl;
    @BindView(R.id.left_game_ll)
    public GameCardView2 leftGameLl;
    @BindView(R.id.right_game_ll)
    public GameCardView2 rightGameLl;
    @BindView(R.id.card_name_tv)
    public TextView cardNameTv;
    @BindView(R.id.card_desc_tv)
    public TextView cardDescTv;
    @BindView(R.id.line)
    public View line;

    public void setData(HomeCardBean cardBean) {
        cardNameTv.setText(cardBean.getCardName());
        cardDescTv.setText(cardBean.getTag_tips());
        centerGameRl.setVisibility(View.GONE);
        leftGameLl.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        rightGameLl.setVisibility(View.GONE);

        // A null game list leaves only the name and description showing. An empty list gives the
        // same result through the size checks below.
        if (cardBean.getGame_list() == null) {
            return;
        }

        if (cardBean.getGame_list().size() >= 1) {
            centerGameRl.setVisibility(View.VISIBLE);
            centerGameRl.setData(cardBean.getGame_list().get(0));
        }

        if (cardBean.getGame_list().size() >= 2) {
            leftGameLl.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            // The right slot becomes INVISIBLE rather than GONE. With exactly two games it still
            // takes up its space while showing nothing, and a third game makes it VISIBLE below.
            rightGameLl.setVisibility(View.INVISIBLE);
            leftGameLl.setData(cardBean.getGame_list().get(1));
        }

        if (cardBean.getGame_list().size() >= 3) {
            rightGameLl.setVisibility(View.VISIBLE);
            rightGameLl.setData(cardBean.getGame_list().get(2));
        }
    }
}
