/*
 * Adds nothing to SwipeRefreshLayout and has only the two-argument constructor, the one used when
 * views are inflated from XML.
 */
package com.github.norlelin.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The app's pull-to-refresh container. It is a SwipeRefreshLayout, so it can be handed to
 * TransformerUtils.loadViewTransformer to show and hide the refresh spinner.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
