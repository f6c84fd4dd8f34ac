/*
 * Lists the user's complaints with an optional multi-select mode and a grid of attached pictures.
 * selectedIds holds the ids of ticked complaints and is shared by the tick-box handler in convert,
 * selectAll, clearSelectedIds and getSelectedIds. Each change redraws the whole list so every tick
 * box matches the set. setSelectMode controls whether the tick boxes are shown.
 */
package com.github.norlelin.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.R;
import com.github.norlelin.bean.Complain;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.utils.GlideEngine;
import com.github.norlelin.utils.TimeUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class MyReportAdapter extends BaseQuickAdapter<Complain, BaseViewHolder> {

    private boolean isSelectMode = false;
    /**
     * The tick-box handler checks contains before it adds, so toggling keeps each id in the list
     * at most once.
     */
    private List<String> selectedIds = new ArrayList<>();

    public MyReportAdapter() {
        super(R.layout.item_my_report);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Complain item) {
        View ivSelect = helper.getView(R.id.iv_select);
        if (selectedIds.contains(item.getId())) {
            ivSelect.setSelected(true);
        } else {
            ivSelect.setSelected(false);
        }
        ivSelect.setOnClickListener(v -> {
            if (selectedIds.contains(item.getId())) {
                selectedIds.remove(item.getId());
            } else {
                selectedIds.add(item.getId());
            }
            notifyDataSetChanged();
        });
        // iv_select is visible only while select mode is on. add_time is in seconds, and
        // multiplying by 1000L converts it to milliseconds using long arithmetic.
        helper.setGone(R.id.iv_select, isSelectMode)
                .setText(R.id.tv_complain_obj_name, item.getComplain_obj_name())
                .setText(R.id.tv_couple_problem, item.getCouple_problem())
                .setText(R.id.tv_time, TimeUtils.getShowTime(item.getAdd_time() * 1000L))
                .setText(R.id.tv_reply_content, item.getReply_content());
        RecyclerView rvPic = helper.getView(R.id.rv_pic);
        // The picture grid shows only when there is at least one picture. A fresh three-column
        // ImageAdapter is set on each bind, which replaces whatever the recycled row showed
        // before.
        if (item.getCouple_pic() != null && item.getCouple_pic().size() > 0) {
            rvPic.setVisibility(View.VISIBLE);
            rvPic.setLayoutManager(new GridLayoutManager(mContext, 3));
            ImageAdapter adapter = new ImageAdapter();
            rvPic.setAdapter(adapter);
            // Tapping a picture wraps every path in the grid as a LocalMedia with its index, then
            // opens PictureSelector's preview at the tapped position; mContext must be an Activity
            // for the cast. For example, with three pictures, tapping the second opens the preview
            // at index 1 of a three-item list.
            adapter.setOnItemClickListener((a, view, pos) -> {
                List<LocalMedia> selectList = new ArrayList<>();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(adapter.getItem(i));
                    media.setPosition(i);
                    selectList.add(media);
                }
                PictureSelector
                        .create((Activity) mContext)
                        .themeStyle(R.style.picture_default_style)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(pos, selectList);
            });
            adapter.setNewData(item.getCouple_pic());
        } else {
            rvPic.setVisibility(View.GONE);
        }
    }

    public List<String> getSelectedIds() {
        // Returns the live list, so callers see later toggles and clears.
        return selectedIds;
    }

    public void clearSelectedIds() {
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public void selectAll() {
        selectedIds.clear();
        for (Complain complain : getData()) {
            selectedIds.add(complain.getId());
        }
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean isSelectMode) {
        this.isSelectMode = isSelectMode;
        notifyDataSetChanged();
    }

    static class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ImageAdapter() {
            super(R.layout.item_report_image);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            ImageLoader.getInstance().loadImage(helper.getView(R.id.iv_pic), item);
        }
    }
}
