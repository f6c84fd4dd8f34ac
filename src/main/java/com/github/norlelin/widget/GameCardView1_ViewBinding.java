/*
 * Looks up the seven views of GameCardView1's layout by id, casts each to the declared field type
 * and stores it in the matching field; unbind nulls all seven. Both image fields must be
 * RCImageView in the layout, not a plain ImageView, or the typed lookup fails with the quoted
 * field name in its message. The single-argument constructor treats the card itself as the search
 * root, which is how ButterKnife.bind(this) in init reaches it.
 */
package com.github.norlelin.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.github.norlelin.R;

public class GameCardView1_ViewBinding implements Unbinder {
    private GameCardView1 target;

    public GameCardView1_ViewBinding(GameCardView1 target) {
        this(target, target);
    }

    public GameCardView1_ViewBinding(GameCardView1 target, View source) {
        this.target = target;

        target.carTopIv = Utils.findRequiredViewAsType(source, R.id.car_top_iv, "field 'carTopIv'", RCImageView.class);
        target.centerGameLogoIv = Utils.findRequiredViewAsType(source, R.id.center_game_logo_iv, "field 'centerGameLogoIv'", RCImageView.class);
        target.centerGameNameTv = Utils.findRequiredViewAsType(source, R.id.center_game_name_tv, "field 'centerGameNameTv'", TextView.class);
        target.centerGameDiscountTv = Utils.findRequiredViewAsType(source, R.id.center_game_discount_tv, "field 'centerGameDiscountTv'", TextView.class);
        target.centerPlayCountTv = Utils.findRequiredViewAsType(source, R.id.center_play_count_tv, "field 'centerPlayCountTv'", TextView.class);
        target.centerGameTimeTv = Utils.findRequiredViewAsType(source, R.id.center_game_time_tv, "field 'centerGameTimeTv'", TextView.class);
        target.centerServerNameTv = Utils.findRequiredViewAsType(source, R.id.center_server_name_tv, "field 'centerServerNameTv'", TextView.class);
    }

    @Override
    public void unbind() {
        GameCardView1 target = this.target;
        // Clearing target before the fields makes unbind callable once; a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.carTopIv = null;
        target.centerGameLogoIv = null;
        target.centerGameNameTv = null;
        target.centerGameDiscountTv = null;
        target.centerPlayCountTv = null;
        target.centerGameTimeTv = null;
        target.centerServerNameTv = null;
    }
}
