/*
 * Builds its children from a TagAdapter in one pass inside setAdapter and attaches a click handler
 * to each; the handler forwards the tap with the position captured at build time.
 */
package com.github.norlelin.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout whose children are the tags of a TagAdapter. A tap on a tag is reported to the
 * OnTagClickListener with the tag's position.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces every child with the adapter's tag views.
     */
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Old tags are removed first, so calling setAdapter again rebuilds every child from the
        // new adapter.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            // The listener is read at tap time, so one set after setAdapter still applies.
            tagView.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    // The listener's boolean result is not used here.
                    mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            // A view whose params are not MarginLayoutParams gets them converted by FlowLayout on
            // add.
            addView(tagView);
        }
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
