/*
 * Connects EmptyView's three annotated fields to the views with matching ids, and clears them
 * again later. ButterKnife.bind(this) in EmptyView reaches the one-argument constructor, which
 * searches the view itself as the source.
 */
package com.github.norlelin.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class EmptyView_ViewBinding implements Unbinder {
    private EmptyView target;

    public EmptyView_ViewBinding(EmptyView target) {
        this(target, target);
    }

    public EmptyView_ViewBinding(EmptyView target, View source) {
        this.target = target;

        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
        target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_view, "field 'hintView'", TextView.class);
    }

    @Override
    public void unbind() {
        EmptyView target = this.target;
        // A second unbind on the same binding throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn = null;
        target.imageView = null;
        target.hintView = null;
    }
}
