/*
 * A bottom popup for reordering home category tabs by dragging them in a four-column grid. The
 * constructor copies the given list, builds the adapter on that copy, and attaches an
 * ItemTouchHelper whose callback refuses any move that involves the recommend tab, so that tab
 * keeps its place. Confirm passes the copy to OnChangeListener and dismisses. Cancel dismisses
 * without notifying. The caller's list object is never modified here.
 */
package com.github.norlelin.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.github.norlelin.R;
import com.github.norlelin.bean.HomeCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class EditHomeTabPopup extends BaseBottomPopup {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    private OnChangeListener onChangeListener;
    /**
     * The popup's own copy of the tabs. The adapter and the listener both use this same list
     * object.
     */
    private List<HomeCategoryBean> list = new ArrayList<>();
    private Adapter mAdapter;

    public EditHomeTabPopup(Context context, List<HomeCategoryBean> list) {
        super(context);
        ButterKnife.bind(this, getContentView());
        // addAll copies the element references into this popup's list, so drags here leave the
        // caller's list order untouched.
        this.list.addAll(list);

        recyclerview.setLayoutManager(new GridLayoutManager(context, 4));

        mAdapter = new Adapter(this.list);
        ItemDragAndSwipeCallback swipeCallback = new ItemDragAndSwipeCallback(mAdapter) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

                // the recommend tab is pinned: it can neither be moved nor be swapped with
                HomeCategoryBean sourceBean = EditHomeTabPopup.this.mAdapter.getItem(source.getLayoutPosition());
                HomeCategoryBean targetBean = EditHomeTabPopup.this.mAdapter.getItem(target.getLayoutPosition());
                boolean pinned = (null != sourceBean && TextUtils.equals(sourceBean.getId(), HomeCategoryBean.KEY_RECOMMEND_ID))
                        || (null != targetBean && TextUtils.equals(targetBean.getId(), HomeCategoryBean.KEY_RECOMMEND_ID));

                // super.onMove is evaluated first. When pinned is true the result is false, and
                // ItemTouchHelper skips the swap. For example, dragging the tab at position 3 onto
                // the recommend tab at position 0 finds the recommend id on targetBean, so pinned
                // is true and the tab stays at 3. The null checks cover getItem returning no item.
                return super.onMove(recyclerView, source, target) && !pinned;
            }
        };

        ItemTouchHelper helper = new ItemTouchHelper(swipeCallback);
        helper.attachToRecyclerView(recyclerview);
        // Dragging starts on a long press of tv_tab. The helper passed here is the one attached
        // above, so the onMove rule applies.
        mAdapter.enableDragItem(helper, R.id.tv_tab, true);
        recyclerview.setAdapter(mAdapter);
    }

    public EditHomeTabPopup setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
        return this;
    }

    @OnClick({R.id.tv_sure, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                if (null != onChangeListener) {
                    onChangeListener.onChange(list);
                }
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_edit_home_tab);
    }

    public interface OnChangeListener {

        /**
         * Receives this popup's own list object, not the list passed to the constructor.
         */
        void onChange(List<HomeCategoryBean> list);
    }

    public static class Adapter extends BaseItemDraggableAdapter<HomeCategoryBean, BaseViewHolder> {

        public Adapter(List<HomeCategoryBean> data) {
            super(R.layout.item_tab_pop, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeCategoryBean item) {
            TextView textView = helper.getView(R.id.tv_tab);

            textView.setText(item.getTagname());
            // The id is the same one checked in onMove. Only that tab gets the selected styling.
            boolean isRecommend = TextUtils.equals(item.getId(), HomeCategoryBean.KEY_RECOMMEND_ID);
            if (isRecommend) {
                // Background and text colour are set in both branches because holders are reused,
                // so a holder that last showed the recommend tab must be reset.
                textView.setBackgroundResource(R.drawable.tab_bg_select);
                textView.setTextColor(Color.parseColor("#FF7F19"));
            } else {
                textView.setBackgroundResource(R.drawable.circle_f7f7f7);
                textView.setTextColor(Color.parseColor("#666666"));
            }
        }
    }
}
