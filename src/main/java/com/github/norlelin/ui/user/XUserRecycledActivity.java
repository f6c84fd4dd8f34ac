/*
 * Shows one recyclable sub-account from the launch intent and recycles it for platform currency.
 * The flow has three steps: onViewClicked checks for a bound phone, a VerifyCodePopup sends an SMS
 * code to that phone, and the entered code reaches recycle, which sends the request. Success posts
 * an event, shows a toast and closes the screen. Without a bound phone, nothing happens beyond a
 * toast.
 */
package com.github.norlelin.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.bean.XUser;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.model.XUserModel;
import com.github.norlelin.utils.EventBusUtil;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.view.VerifyCodePopup;

import io.reactivex.Observable;

/**
 * 小号回收：shows a recyclable sub-account and recycles it for its exchange amount after an SMS
 * code sent to the bound phone.
 */
public class XUserRecycledActivity extends BaseActivity {

    /**
     * Holds the same key text as the redeem screen, but only this activity's launch and initData
     * use it here.
     */
    public static final String KEY_XUSER = "XUSER";
    /**
     * Code type sent for the sub-account SMS code; the server takes any type for recycleXUserHandle.
     */
    private static final int CODE_TYPE = 10;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_all_amount)
    TextView tvAllAmount;
    @BindView(R.id.tv_exchange_amount)
    TextView tvExchangeAmount;

    private XUser xUser;

    public static void launch(Context context, XUser xUser) {
        Intent intent = new Intent(context, XUserRecycledActivity.class);
        intent.putExtra(KEY_XUSER, xUser);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_xuser_recycled;
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected String setActivityTitle() {
        return "小号回收";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be a non-null XUser, because the following lines read it without a check.
        xUser = (XUser) getIntent().getSerializableExtra(KEY_XUSER);
        tvName.setText(xUser.getName());
        tvAllAmount.setText("累计充值：" + xUser.getAll_amount());
        // This amount is shown here and is also sent unchanged as the recycle amount.
        tvExchangeAmount.setText("可兑平台币：" + xUser.getExchange_amount());
        ImageLoader.getInstance().loadImage(ivLogo, xUser.getLogo());
    }

    /**
     * The code goes to the bound phone (the server accepts no other); a completed code recycles
     * the sub-account.
     */
    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // Read at click time; a null or empty phone stops here, and no code is sent.
        String phone = SessionManager.getInstance().getPhone();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请先绑定手机号");
            return;
        }
        // The popup sends the code through sendCodeObservable to the number from getPhone, and
        // passes the entered code to recycle through the verify listener set below.
        new VerifyCodePopup(mContext) {
            @Override
            protected Observable<Object> sendCodeObservable() {
                // Inside the anonymous popup, this is the popup, so the activity is named for the
                // lifecycle binding.
                return UserModel.getInstance().sendMsgCode(phone, CODE_TYPE)
                        .compose(TransformerUtils.schedulersAndLifecycleTransformer(XUserRecycledActivity.this));
            }

            @Override
            protected String getPhone() {
                return phone;
            }
        }.setOnVerifyListener(this::recycle).showPopupWindow();
    }

    /**
     * Reads the phone from SessionManager again at submit time instead of using the value captured
     * in onViewClicked. The arguments go in the order phone, code, exchange amount, sub-account
     * id.
     */
    private void recycle(String code) {
        XUserModel.getInstance()
                .recycleXUserHandle(SessionManager.getInstance().getPhone(), code, xUser.getExchange_amount(), xUser.getId())
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<Boolean>(mContext) {
                    @Override
                    protected void onSuccess(Boolean data) {
                        // Either code reloads both the recyclable and the recycled list.
                        EventBusUtil.post(5);
                        ToastUtil.showToast("回收成功");
                        // Runs only on success, so after a failure the screen stays open for
                        // another try.
                        finish();
                    }
                });
    }
}
