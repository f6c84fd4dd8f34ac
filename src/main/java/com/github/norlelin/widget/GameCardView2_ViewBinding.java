/*
 * Binds the five fields of GameCardView2 to views found by id in its inflated layout, and clears
 * them on unbind. The lookup order differs from the field order in GameCardView2, which has no
 * effect because every lookup is independent. The logo must be an RCImageView in the layout, or
 * its typed lookup fails.
 */
package com.github.norlelin.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.github.norlelin.R;

public class GameCardView2_ViewBinding implements Unbinder {
    private GameCardView2 target;

    public GameCardView2_ViewBinding(GameCardView2 target) {
        this(target, target);
    }

    public GameCardView2_ViewBinding(GameCardView2 target, View source) {
        this.target = target;

        target.rightGameNameTv = Utils.findRequiredViewAsType(source, R.id.right_game_name_tv, "field 'rightGameNameTv'", TextView.class);
        target.rightGamePlayCountTv = Utils.findRequiredViewAsType(source, R.id.right_game_play_count_tv, "field 'rightGamePlayCountTv'", TextView.class);
        target.rightGameDiscountTv = Utils.findRequiredViewAsType(source, R.id.right_game_discount_tv, "field 'rightGameDiscountTv'", TextView.class);
        target.rightGameTypeTv = Utils.findRequiredViewAsType(source, R.id.right_game_type_tv, "field 'rightGameTypeTv'", TextView.class);
        target.rightGameLogoIv = Utils.findRequiredViewAsType(source, R.id.right_game_logo_iv, "field 'rightGameLogoIv'", RCImageView.class);
    }

    @Override
    public void unbind() {
        GameCardView2 target = this.target;
        // Target is nulled before the fields, so unbind works once and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rightGameNameTv = null;
        target.rightGamePlayCountTv = null;
        target.rightGameDiscountTv = null;
        target.rightGameTypeTv = null;
        target.rightGameLogoIv = null;
    }
}
