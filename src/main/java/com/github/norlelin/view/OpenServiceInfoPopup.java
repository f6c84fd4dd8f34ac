/*
 * Shows a bottom popup that lists entries in a two-column grid, and tapping an entry toggles a
 * reminder for it through GameModel. The constructor binds the views, configures the grid and
 * adapter, and hands the caller's list to the adapter. The confirm view only dismisses the popup.
 * On a tap, the adapter checks the entry's selected state and calls either the delete or the add
 * request. On success it stores the reset or returned remind id in the entry and rebinds that row,
 * so its selected styling is recomputed.
 */
package com.github.norlelin.view;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.R;
import com.github.norlelin.bean.OpenServiceInfo;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.GameModel;
import com.github.norlelin.utils.DensityUtils;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.widget.RecycleViewSpaceDivider;

import java.util.List;

public class OpenServiceInfoPopup extends BaseBottomPopup {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private Adapter mAdapter;

    public OpenServiceInfoPopup(Context context, List<OpenServiceInfo> list) {
        super(context);
        // The recyclerview field is null until this bind, so all list setup below has to follow
        // it.
        ButterKnife.bind(this, getContentView());

        mAdapter = new Adapter();
        recyclerview.setLayoutManager(new GridLayoutManager(context, 2));
        // The three spacing values are converted from dp to pixels for the current screen density
        // before they are passed to the divider.
        recyclerview.addItemDecoration(new RecycleViewSpaceDivider(
                DensityUtils.dp2px(context, 12f),
                DensityUtils.dp2px(context, 8f),
                DensityUtils.dp2px(context, 8f),
                0f));
        recyclerview.setAdapter(mAdapter);
        // The list is passed to the adapter as given, and the entries are mutated later when
        // reminders toggle.
        mAdapter.setNewData(list);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_open_service_info);
    }


    @OnClick(R.id.v_sure)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * The adapter is static, so it reaches its context through the adapter's own mContext rather
     * than the popup.
     */
    static class Adapter extends BaseQuickAdapter<OpenServiceInfo, BaseViewHolder> {

        public Adapter() {
            super(R.layout.item_open_service_info);
        }

        @Override
        protected void convert(BaseViewHolder holder, OpenServiceInfo info) {
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvTime = holder.getView(R.id.tv_time);

            tvName.setText(info.getAddressnum());
            tvTime.setText(info.getStarttime());

            // The row's text and background selected state all come from the same isSelect() call,
            // so the three stay in step on every bind.
            tvName.setSelected(info.isSelect());
            tvTime.setSelected(info.isSelect());
            holder.itemView.setSelected(info.isSelect());

            // The listener is reattached on each bind and captures that bind's info and holder.
            // The row position is read only when the response arrives.
            holder.itemView.setOnClickListener(v -> {
                // A selected entry sends the delete request with its stored remind id, and an
                // unselected one sends the add request with its id.
                if (info.isSelect()) {
                    GameModel.getInstance().delOpenGameRemind(info.getOpengame_remind_id())
                            .compose(TransformerUtils.schedulersAndLifecycleTransformer(mContext))
                            .compose(TransformerUtils.loadViewTransformer(mContext))
                            .subscribe(new CommonObserver<String>(mContext) {
                                @Override
                                protected void onSuccess(String message) {
                                    ToastUtil.showToast(message);
                                    // After a delete, the stored remind id becomes "0". The rebind
                                    // below then reruns convert, which reads isSelect() again to
                                    // restyle the row.
                                    info.setOpengame_remind_id("0");
                                    // The non-null payload asks the adapter to rebind only this
                                    // row instead of the whole list.
                                    notifyItemChanged(holder.getAdapterPosition(), -1);
                                }
                            });

                } else {
                    GameModel.getInstance().addOpenGameRemind(info.getId())
                            .compose(TransformerUtils.schedulersAndLifecycleTransformer(mContext))
                            .compose(TransformerUtils.loadViewTransformer(mContext))
                            .subscribe(new CommonObserver<Pair<String, String>>(mContext) {
                                @Override
                                protected void onSuccess(Pair<String, String> pair) {
                                    ToastUtil.toastLong(mContext, pair.first);
                                    // The pair's first value is shown as the toast, and the second
                                    // is kept as the new remind id so that a later tap can delete
                                    // it.
                                    info.setOpengame_remind_id(pair.second);
                                    notifyItemChanged(holder.getAdapterPosition(), -1);
                                }
                            });
                }

            });
        }
    }
}
