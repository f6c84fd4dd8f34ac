/*
 * A bottom confirm dialog with a title, scrollable content, and confirm and cancel buttons,
 * configured by chained setters that return this. Confirm calls the optional OnConfirmListener and
 * then dismisses. Cancel only dismisses. Views are bound in the constructor, so the setters can be
 * used right after construction.
 */
package com.github.norlelin.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.norlelin.R;

public class CommonPopup extends BaseBottomPopup {

    @BindView(R.id.tv_title)
    TextView tvTile;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private OnConfirmListener onConfirmListener;

    public CommonPopup(Context context) {
        super(context);
        // getContentView returns the layout made by onCreateContentView. Binding here makes the
        // four TextViews usable by the setters.
        ButterKnife.bind(this, getContentView());
        // Lets long content scroll inside the TextView.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.common_popup);
    }

    /**
     * Reached through the debounced listeners attached when the popup is bound.
     */
    @OnClick({R.id.tv_sure, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                if (null != onConfirmListener) {
                    onConfirmListener.onConfirm();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public CommonPopup setTitle(String title) {
        // A null or empty title hides the title view. The text is set either way.
        tvTile.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTile.setText(title);
        return this;
    }

    public CommonPopup setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public CommonPopup setConfirmText(String confirmText) {
        tvSure.setText(confirmText);
        return this;
    }

    public CommonPopup setCancelText(String cancelText) {
        // A null or empty cancel text hides the cancel button, leaving only confirm.
        tvCancel.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        tvCancel.setText(cancelText);
        return this;
    }

    public CommonPopup setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    public interface OnConfirmListener {

        void onConfirm();
    }
}
