/*
 * Bottom popup that shows one piece of text and lets the user copy it to the clipboard or close
 * the popup. The constructor binds the fields against getContentView(), so the layout from
 * onCreateContentView must exist once super(context) returns. The text is kept in a field so the
 * copy button uses the same string that is displayed.
 */
package com.github.norlelin.view;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.norlelin.R;
import com.github.norlelin.utils.ToastUtil;

/**
 * 单个礼包
 */
public class GameGiftPopup extends BaseBottomPopup {


    @BindView(R.id.tv_content)
    TextView tvContent;

    private String content;

    public GameGiftPopup(Context context, String content) {
        super(context);
        // Binding has to come before setText, because tvContent stays null until ButterKnife
        // assigns it.
        ButterKnife.bind(this, this.getContentView());
        this.content = content;
        this.tvContent.setText(content);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.game_gift_pop);
    }

    @OnClick({R.id.tv_copy, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_copy:
                // The copy and the success toast happen only when the clipboard service is
                // returned; otherwise the click does nothing visible.
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null) {
                    cmb.setText(content);
                    ToastUtil.showToast("复制成功");
                }
                break;
            // Cancel closes the popup, while copy leaves it open.
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
