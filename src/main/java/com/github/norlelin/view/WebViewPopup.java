/*
 * Shows a title, an HTML body in an AgentWebView, and confirm and cancel buttons. The setters
 * return this so they can be chained, and they write to bound views, so they work only after the
 * constructor's bind call. Confirm notifies the optional OnConfirmListener and then dismisses;
 * cancel only dismisses.
 */
package com.github.norlelin.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.norlelin.R;
import com.just.agentweb.AgentWebView;

/**
 * @describe 网页显示弹窗
 */
public class WebViewPopup extends BaseBottomPopup {
    @BindView(R.id.tv_title)
    TextView tvTile;
    @BindView(R.id.agentweb)
    AgentWebView agentweb;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private OnConfirmListener onConfirmListener;

    public WebViewPopup(Context context) {
        super(context);
        ButterKnife.bind(this, getContentView());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.webview_popup);
    }

    @OnClick({R.id.tv_sure, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Both buttons are routed here, and the clicked view's id chooses the branch.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // The listener runs before dismiss, while the popup is still showing.
                if (onConfirmListener != null)
                    onConfirmListener.onConfirm();
                dismiss();
                break;
        }
    }

    public WebViewPopup setTitle(String title) {
        // A null or empty title hides the title view instead of leaving a blank line.
        tvTile.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTile.setText(title);
        return this;
    }


    public WebViewPopup setContent(String content) {
        // The string is loaded as HTML with no base URL, so relative links and resources in it
        // have nothing to resolve against.
        agentweb.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        return this;
    }

    public WebViewPopup setConfirmText(String text) {
        tvSure.setText(text);
        return this;
    }

    public WebViewPopup setCancelText(String text) {
        // A null or empty text hides the cancel button, leaving only confirm.
        tvCancel.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tvCancel.setText(text);
        return this;
    }

    public WebViewPopup setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
