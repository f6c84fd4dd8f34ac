package com.chad.library.adapter.base.entity;

/**
 * Stand-in for the BaseRecyclerViewAdapterHelper library (2.x API), which is not served here:
 * an item of a BaseMultiItemQuickAdapter names its own view type.
 */
public interface MultiItemEntity {

    int getItemType();
}
