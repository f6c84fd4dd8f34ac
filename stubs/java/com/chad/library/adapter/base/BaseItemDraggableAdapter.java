package com.chad.library.adapter.base;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Stand-in for the BaseRecyclerViewAdapterHelper library (2.x API), which is not served here:
 * rows can be dragged to a new place through an ItemTouchHelper whose callback is an
 * ItemDragAndSwipeCallback; the data list is reordered as the row moves. The app's draggable
 * list has only data rows, and its drags start on a long press (dragOnLongPress true, the only
 * mode done here).
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private ItemTouchHelper mItemTouchHelper;
    private int mToggleViewId;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * A drag starts on a long press of the toggleViewId view of a row.
     */
    public void enableDragItem(@NonNull ItemTouchHelper itemTouchHelper, @IdRes int toggleViewId, boolean dragOnLongPress) {
        mItemTouchHelper = itemTouchHelper;
        mToggleViewId = toggleViewId;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        super.onBindViewHolder(holder, position);
        // The library binds the toggle only after enableDragItem, on data rows whose toggle view
        // exists; here every bound row gets it.
        View toggleView = holder.getView(mToggleViewId);
        toggleView.setOnLongClickListener(v -> {
            mItemTouchHelper.startDrag(holder);
            return true;
        });
    }

    /**
     * Called by the callback as a dragged row passes another: moves the item in the data list.
     */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        mData.add(target.getAdapterPosition(), mData.remove(source.getAdapterPosition()));
        notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
    }
}
