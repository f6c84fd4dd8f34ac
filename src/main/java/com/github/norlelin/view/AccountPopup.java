/*
 * A popup that lists account pairs, showing each pair's first value with a delete icon on every
 * row. Tapping a row or its delete icon reports that pair through OnItemClickLister, if one is
 * set, and then closes the popup. The list and the width come from the constructor. initView
 * relies on the content view from onCreateContentView already existing when it looks up rv_view.
 */
package com.github.norlelin.view;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.R;
import com.github.norlelin.utils.DensityUtils;
import com.github.norlelin.widget.RecycleViewSpaceDivider;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AccountPopup extends BasePopupWindow {

    RecyclerView rvView;

    private OnItemClickLister mOnClickLister;
    private List<Pair<String, String>> mAccountList;
    private final int mWidth;

    public AccountPopup(Context context, List<Pair<String, String>> list, int width) {
        super(context);
        mAccountList = list;
        mWidth = width;
        initView(context);
    }

    private void initView(Context context) {
        rvView = (RecyclerView) findViewById(R.id.rv_view);
        Adapter mAdapter = new Adapter(R.layout.item_popup_account, mAccountList);
        // Both listeners are given the raw adapter, so the pair is read back from its data by
        // position and cast.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Pair<String, String> info = (Pair<String, String>) adapter.getData()
                    .get(position);
            if (null != mOnClickLister) {
                mOnClickLister.onItemClick(info);
            }
            // Dismisses whether or not a listener is set.
            dismiss();
        });
        // Child clicks arrive only for ids registered with addOnClickListener in convert, which
        // here is just iv_del. Any other child id neither notifies nor dismisses.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.iv_del) {
                if (null != mOnClickLister) {
                    Pair<String, String> info = (Pair<String, String>) adapter.getData()
                            .get(position);
                    mOnClickLister.onDel(info);
                }
                dismiss();
            }
        });
        rvView.setLayoutManager(new LinearLayoutManager(context));
        rvView.addItemDecoration(new RecycleViewSpaceDivider(0, DensityUtils.dp2px(context, 2), 0, 0));
        rvView.setAdapter(mAdapter);
        // The popup uses the given width, closes on a touch outside, has a transparent background
        // so only the layout draws, and uses bottom gravity.
        setWidth(mWidth);
        setAllowDismissWhenTouchOutside(true);
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(Gravity.BOTTOM);
    }

    public void setOnClickLister(OnItemClickLister onClickLister) {
        mOnClickLister = onClickLister;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_account);
    }

    public interface OnItemClickLister {

        /**
         * Called with the pair of the tapped row.
         */
        void onItemClick(Pair<String, String> info);

        /**
         * Called with the pair whose delete icon was tapped. Removing it from any store is left to
         * the listener.
         */
        void onDel(Pair<String, String> info);
    }

    private static class Adapter extends BaseQuickAdapter<Pair<String, String>, BaseViewHolder> {

        public Adapter(int layoutResId, List<Pair<String, String>> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Pair<String, String> item) {
            // Registering iv_del on every bind is what lets the child-click listener in initView
            // fire.
            helper.addOnClickListener(R.id.iv_del);
            helper.setText(R.id.tv_account, item.first);
        }
    }
}
