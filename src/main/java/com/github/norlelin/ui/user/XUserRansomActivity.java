/*
 * Shows one recycled sub-account passed in through the launch intent, and redeems it when
 * tv_commit is tapped. initData copies the name, total recharge, exchange amount and logo into the
 * bound views. The commit handler sends the sub-account id and that same exchange amount to
 * redemptionXuserHandle. On success it posts an event, shows a toast and closes the screen.
 */
package com.github.norlelin.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.bean.XUser;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.model.XUserModel;
import com.github.norlelin.utils.EventBusUtil;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;

/**
 * 小号赎回：shows a recycled sub-account and buys it back for its exchange amount.
 */
public class XUserRansomActivity extends BaseActivity {

    /**
     * Intent extra key: launch stores the XUser under it as a Serializable.
     */
    public static final String KEY_XUSER = "XUSER";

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
        Intent intent = new Intent(context, XUserRansomActivity.class);
        intent.putExtra(KEY_XUSER, xUser);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_xuser_ransom;
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected String setActivityTitle() {
        return "小号赎回";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The activity must be started with a non-null XUser, because the next lines read it
        // without a check.
        xUser = (XUser) getIntent().getSerializableExtra(KEY_XUSER);
        tvName.setText(xUser.getName());
        tvAllAmount.setText("累计充值：" + xUser.getAll_amount());
        tvExchangeAmount.setText("赎回需扣除平台币：" + xUser.getExchange_amount());
        ImageLoader.getInstance().loadImage(ivLogo, xUser.getLogo());
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // The amount sent is the same exchange_amount that tvExchangeAmount displays.
        XUserModel.getInstance().redemptionXuserHandle(xUser.getId(), xUser.getExchange_amount())
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<Boolean>(mContext) {
                    @Override
                    protected void onSuccess(Boolean data) {
                        // Either code reloads both the recycled and the recyclable list.
                        EventBusUtil.post(6);
                        ToastUtil.showToast("赎回成功");
                        // finish runs only on success, so after a failure the screen stays open
                        // for another attempt.
                        finish();
                    }
                });
    }
}
