package com.github.norlelin.widget.nestrecyclerview;

/**
 * A page of the pager held by NestParentRecyclerView. It hands over its list, which scrolls once
 * the parent has scrolled to its end.
 */
public interface INestChildFragment {

    /**
     * May return null before the fragment's view is created.
     */
    NestChildRecyclerView getRecyclerView();
}
