/*
 * Complaint report form. The user picks a type from ReportModel.COMPLAIN_TYPES in a popup, fills
 * in the text fields and attaches up to three images through PictureSelector. The list and
 * complainType fields carry the picker and popup choices to setPic for display and to commit for
 * upload. A successful commit opens MyReportActivity and closes this screen.
 */
package com.github.norlelin.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.model.ReportModel;
import com.github.norlelin.utils.GlideEngine;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.view.SelectMenuPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ComplainReportActivity extends BaseActivity {
    @BindView(R.id.tv_complain_type)
    TextView tvComplainType;
    @BindView(R.id.et_complain_obj_name)
    EditText etComplainObjName;
    @BindView(R.id.et_complain_obj_contact_way)
    EditText etComplainObjContactWay;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_contact_way)
    EditText etContactWay;
    @BindView(R.id.et_couple_problem)
    EditText etCoupleProblem;
    @BindView(R.id.iv_pic1)
    ImageView ivPic1;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.iv_pic3)
    ImageView ivPic3;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected String setActivityTitle() {
        return "投诉举报";
    }

    @Override
    protected View setTitleBarRightView() {
        TextView rightView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.actionbar_right_text_view,null);
        rightView.setText("我的举报");
        rightView.setOnClickListener(v -> startActivity(new Intent(mContext,MyReportActivity.class)));
        return rightView;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_complain_report;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Spannable span = new SpannableString("1.游戏方私下充值返利、发放道具等行为\n2.05工作人员私下交易道具、买卖礼包、收受红包、泄漏商业机密等行为\n3.举报属实给予1000-10000平台币奖励");
        // Colors characters 63 to 73 (end exclusive) red; the range must stay within the hint
        // text, or setSpan throws, so any change to the text needs the indices rechecked.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#EE2E2E")),63,73, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHint.setText(span);

        // With list still null, this shows only the first image slot, empty, as the add target.
        setPic();
    }

    @OnClick({R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.v_complain_type, R.id.v_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic1:
            case R.id.iv_pic2:
            case R.id.iv_pic3:
                // All three slots open the same picker; selectionData(list) preselects the current
                // images so the result replaces the whole selection, and the limit of 3 matches
                // the three slots.
                PictureSelector.create(ComplainReportActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .maxSelectNum(3)
                        .selectionData(list)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCamera(true)
                        .isZoomAnim(true)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // 结果回调
                                list = result;
                                // The picker result replaces the whole selection, so all three
                                // slots are redrawn from it.
                                setPic();
                            }

                            @Override
                            public void onCancel() {
                                // 取消
                            }
                        });
                break;
            case R.id.v_complain_type:
                List<String> types = new ArrayList<>();
                // Names are listed in COMPLAIN_TYPES order, so the popup's selected position
                // indexes straight back into that array.
                for (ReportModel.ComplainType complainType : ReportModel.COMPLAIN_TYPES) types.add(complainType.name);
                SelectMenuPopup  popup = new SelectMenuPopup(mContext, "请选择投诉类型", types);
                popup.setOnSelectListener(position -> {
                    complainType = ReportModel.COMPLAIN_TYPES[position];
                    tvComplainType.setText(complainType.name);
                    popup.dismiss();
                });
                popup.showPopupWindow();
                break;
            case R.id.v_commit:
                commit();
                break;
        }
    }

    private void commit(){
        // Only the type is checked here; the text fields are sent as entered, even if empty.
        if (complainType == null){
            ToastUtil.showToast("请选择投诉类型");
            return;
        }
        ReportModel.getInstance().addComplainReport(complainType.type,
                etComplainObjName.getText().toString(),
                etComplainObjContactWay.getText().toString(),
                etName.getText().toString(),
                etContactWay.getText().toString(),
                etCoupleProblem.getText().toString(),
                list != null && list.size() > 0 ? localMedia2File(list.get(0)) : null,
                list != null && list.size() > 1 ? localMedia2File(list.get(1)) : null,
                list != null && list.size() > 2 ? localMedia2File(list.get(2)) : null
                )
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtil.showToast("投诉上报成功");
                        startActivity(new Intent(ComplainReportActivity.this.mContext,MyReportActivity.class));
                        finish();
                    }
                });
    }

    /**
     * Null until the picker first returns; its order is the slot order used by setPic and commit.
     */
    private List<LocalMedia> list;
    private ReportModel.ComplainType complainType;
    /**
     * Uses the Android Q copy path when it is non-empty, otherwise the original path.
     */
    private File localMedia2File(LocalMedia localMedia){
        if (localMedia.getAndroidQToPath() != null && !localMedia.getAndroidQToPath().isEmpty()){
            return new File(localMedia.getAndroidQToPath());
        }
        return new File(localMedia.getPath());
    }
    /**
     * Resets all slots, then fills each slot that has an image and reveals the next one as an
     * empty add target. One image gives slot 1 filled, slot 2 empty and shown, slot 3 hidden;
     * three images fill all three.
     */
    private void setPic(){
        ivPic1.setVisibility(View.VISIBLE);
        ivPic1.setImageBitmap(null);
        ivPic2.setVisibility(View.GONE);
        ivPic2.setImageBitmap(null);
        ivPic3.setVisibility(View.GONE);
        ivPic3.setImageBitmap(null);
        if (list == null) return;
        if (list.size() > 0) {
            ImageLoader.getInstance().loadImage(ivPic1, localMedia2File(list.get(0)).getPath());
            ivPic2.setVisibility(View.VISIBLE);
        }
        if (list.size() > 1){
            ImageLoader.getInstance().loadImage(ivPic2, localMedia2File(list.get(1)).getPath());
            ivPic3.setVisibility(View.VISIBLE);
        }
        if (list.size() > 2){
            ImageLoader.getInstance().loadImage(ivPic3, localMedia2File(list.get(2)).getPath());
        }
    }
}
