/*
 * Binds BaseHtmlWebActivity's fl_container FrameLayout into its flContainer field, and clears it
 * again when unbind is called.
 */
package com.github.norlelin.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class BaseHtmlWebActivity_ViewBinding implements Unbinder {
    private BaseHtmlWebActivity target;

    @UiThread
    public BaseHtmlWebActivity_ViewBinding(BaseHtmlWebActivity target) {
        // With no source view given, the activity window's decor view is searched, so this works
        // only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseHtmlWebActivity_ViewBinding(BaseHtmlWebActivity target, View source) {
        this.target = target;

        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseHtmlWebActivity target = this.target;
        // unbind works only once. A second call throws, because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContainer = null;
    }
}
