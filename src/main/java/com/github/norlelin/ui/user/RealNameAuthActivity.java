/*
 * Real-name verification screen. It collects a name and an ID number and submits them through
 * UserModel; on success it opens RealNameAuthSuccessActivity with both values and closes itself.
 * initData also builds the hint text and turns the policy title inside it into a tappable link
 * that opens a web page in WebViewActivity.
 */
package com.github.norlelin.ui.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.ui.WebViewActivity;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;

public class RealNameAuthActivity extends BaseActivity {

    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.tv_hint)
    TextView tvHint;


    @Override
    protected String setActivityTitle() {
        return "实名认证";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A custom span draws the link text in a fixed colour with no underline, instead of the
        // default link style.
        ClickableSpan policyLinkSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.launch(mContext, "http://app.game-portal.example/uploads/view/anti_addiction.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF7F19"));
                ds.setUnderlineText(false);
            }
        };
        SpannableString spannableString = new SpannableString("1.应国家未成年防沉迷政策要求，将限制未成年人每日游戏时间、充值等，详情请查看《防沉迷政策》。\n2.实名认证通过之后，不可更改，请如实填写。");
        // The offsets are hard-coded. Counting from 0, index 39 is the opening book-title mark and
        // 45 is the closing one, so [39, 46) covers exactly the bracketed policy title. Any edit
        // to the text before or inside the title must move these numbers.
        spannableString.setSpan(policyLinkSpan, 39, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvHint.setText(spannableString);
        // Without LinkMovementMethod the span's onClick never fires. The transparent highlight
        // removes the tap flash behind the link.
        tvHint.setMovementMethod(LinkMovementMethod.getInstance());
        tvHint.setHighlightColor(Color.TRANSPARENT);


    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_realname_auth;
    }


    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }


    @OnClick(R.id.v_commit)
    public void onViewClicked() {
        String realName = etRealName.getText().toString();
        String idNumber = etIdCard.getText().toString();
        // Only emptiness is checked before sending. The name is checked first, so when both fields
        // are empty only the name prompt shows.
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showToast("请输入真实名字");
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtil.showToast("请输入身份证号");
            return;
        }
        UserModel.getInstance().realNameAuthentication(realName, idNumber)
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object result) {
                        // The values are captured locals, so the success screen shows exactly what
                        // was submitted even if the fields change while the request runs.
                        RealNameAuthSuccessActivity.launch(mContext, realName, idNumber);
                        finish();
                    }
                });
    }

}
