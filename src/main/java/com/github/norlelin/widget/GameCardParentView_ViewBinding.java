/*
 * Fills the six public view fields of GameCardParentView from its inflated layout, and nulls them
 * again on unbind. The three game slots are cast to the custom card classes, so the layout must
 * declare those ids as GameCardView1 and GameCardView2 or the lookup fails. The divider is fetched
 * as a plain View, since no narrower type is needed.
 */
package com.github.norlelin.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class GameCardParentView_ViewBinding implements Unbinder {
    private GameCardParentView target;

    public GameCardParentView_ViewBinding(GameCardParentView target) {
        this(target, target);
    }

    public GameCardParentView_ViewBinding(GameCardParentView target, View source) {
        this.target = target;

        target.centerGameRl = Utils.findRequiredViewAsType(source, R.id.center_game_rl, "field 'centerGameRl'", GameCardView1.class);
        target.leftGameLl = Utils.findRequiredViewAsType(source, R.id.left_game_ll, "field 'leftGameLl'", GameCardView2.class);
        target.rightGameLl = Utils.findRequiredViewAsType(source, R.id.right_game_ll, "field 'rightGameLl'", GameCardView2.class);
        target.cardNameTv = Utils.findRequiredViewAsType(source, R.id.card_name_tv, "field 'cardNameTv'", TextView.class);
        target.cardDescTv = Utils.findRequiredViewAsType(source, R.id.card_desc_tv, "field 'cardDescTv'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        GameCardParentView target = this.target;
        // Unbinding is one-shot: target is cleared first, so a repeat call throws instead of
        // nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.centerGameRl = null;
        target.leftGameLl = null;
        target.rightGameLl = null;
        target.cardNameTv = null;
        target.cardDescTv = null;
        target.line = null;
    }
}
