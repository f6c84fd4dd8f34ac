/*
 * A RecyclerView with only the context constructor, so it is created in code rather than inflated;
 * NestParentRecyclerView reaches it through INestChildFragment.
 */
package com.github.norlelin.widget.nestrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The inner list of a page under NestParentRecyclerView. Its nested scrolling (on by default in
 * RecyclerView) lets the parent take the scroll that this list cannot use.
 */
public class NestChildRecyclerView extends RecyclerView {

    public NestChildRecyclerView(Context context) {
        super(context);
    }
}
