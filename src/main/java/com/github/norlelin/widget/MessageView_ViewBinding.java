/*
 * Assigns MessageView's title, extension frame and icon fields from the views found by id, and
 * clears them on unbind. MessageView.init binds only after its row is attached, so the lookups run
 * against the inflated row. Until then vItemExt is null, which the addView override checks for.
 */
package com.github.norlelin.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;

/**
 * MessageView_ViewBinding
 * <p/>
 * butterKnife绑定类
 */
public final class MessageView_ViewBinding implements Unbinder {
    private MessageView target;

    public MessageView_ViewBinding(MessageView target) {
        this(target, target);
    }

    public MessageView_ViewBinding(MessageView target, View source) {
        this.target = target;

        target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
        target.vItemExt = Utils.findRequiredViewAsType(source, R.id.v_item_ext, "field 'vItemExt'", FrameLayout.class);
        target.ivSetIcon = Utils.findRequiredViewAsType(source, R.id.iv_set_icon, "field 'ivSetIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        MessageView target = this.target;
        // Unbinding is one-shot: a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItemTitle = null;
        target.vItemExt = null;
        target.ivSetIcon = null;
    }
}
