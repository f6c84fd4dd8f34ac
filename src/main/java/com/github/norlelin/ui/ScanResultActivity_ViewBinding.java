/*
 * Binds the activity's single result TextView, looking it up under the window's decor view unless
 * another root is given. unbind clears the field again.
 */
package com.github.norlelin.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class ScanResultActivity_ViewBinding implements Unbinder {
    private ScanResultActivity target;

    public ScanResultActivity_ViewBinding(ScanResultActivity target) {
        // Uses the whole window as the lookup root, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ScanResultActivity_ViewBinding(ScanResultActivity target, View source) {
        this.target = target;

        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    }

    @Override
    public void unbind() {
        ScanResultActivity target = this.target;
        // Throws on a second unbind, since target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvResult = null;
    }
}
