/*
 * Shows a bottom popup with a fixed hint, in which an HTML font tag colours one phrase, and a
 * confirm view that dismisses it.
 */
package com.github.norlelin.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.norlelin.R;

public class SignInSuccessPopup extends BaseBottomPopup {

    @BindView(R.id.tv_hint)
    TextView tvHint;

    public SignInSuccessPopup(Context context) {
        super(context);
        // tvHint is null until this bind, so the hint text can only be set after it.
        ButterKnife.bind(this, getContentView());

        // Html.fromHtml turns the font tag into a coloured span, so only the quoted phrase takes
        // that colour.
        tvHint.setText(Html.fromHtml("每日参与都可获得奖励，连续参与还有更多奖励，点击“<font color=#FF7F19>签到日历</font>”查看你的签到记录吧"));

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.sign_in_success_popup);
    }


    @OnClick(R.id.v_sure)
    public void onViewClicked() {
        dismiss();
    }
}
