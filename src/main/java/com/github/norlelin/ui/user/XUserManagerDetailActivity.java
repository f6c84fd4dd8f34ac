/*
 * Lists the sub-accounts of the game whose app id arrives in the launch intent, and lets the user
 * delete one. refreshData is the single loading path: it runs on open, on pull-to-refresh and
 * after a successful delete, and each time it replaces the adapter's whole list. A delete first
 * needs a bound phone from SessionManager, then a VerifyCodePopup that sends the SMS code and
 * returns the entered code. Only then is delXUser sent to the server. Each request passes through
 * TransformerUtils for scheduling and for the loading indicator.
 */
package com.github.norlelin.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.bean.XUser;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.model.XUserModel;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.view.VerifyCodePopup;
import com.github.norlelin.widget.EmptyView;
import com.github.norlelin.widget.MySwipeRefreshLayout;

import io.reactivex.Observable;

import java.util.List;

/**
 * 小号详情：one game's sub-accounts; a sub-account is deleted after an SMS code sent to the bound
 * phone.
 */
public class XUserManagerDetailActivity extends BaseActivity {

    /**
     * Intent extra key: launch puts the app id under it and initData reads it back.
     */
    public static final String KEY_APP_ID = "APP_ID";
    /**
     * Code type sent for the sub-account SMS code; the server takes any type for delXUser.
     */
    private static final int CODE_TYPE = 10;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refreshLayout;

    private Adapter mAdapter;
    private String appId;

    public static void launch(Context context, String appId) {
        Intent intent = new Intent(context, XUserManagerDetailActivity.class);
        intent.putExtra(KEY_APP_ID, appId);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.common_refresh_layout;
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected String setActivityTitle() {
        return "小号详情";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Null when the activity was started without this extra; the value is then passed on
        // unchanged to getXUserInfoList.
        appId = getIntent().getStringExtra(KEY_APP_ID);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new Adapter();
        // The adapter shows this view whenever its list is empty, including after a load that
        // returns no items.
        mAdapter.setEmptyView(EmptyView.builder().setContext(this).setText("暂无小号信息哦").build());
        recyclerview.setAdapter(mAdapter);
        // tv_delete is the only child click.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> delXUser(mAdapter.getItem(position)));
        // Pull-to-refresh reuses the same loader as the first load on the next line.
        refreshLayout.setOnRefreshListener(this::refreshData);
        refreshData();
    }

    private void refreshData() {
        // The refresh layout goes to loadViewTransformer so that its pull indicator follows this
        // request.
        XUserModel.getInstance().getXUserInfoList(appId)
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(refreshLayout))
                .subscribe(new CommonObserver<List<XUser>>(mContext) {
                    @Override
                    protected void onSuccess(List<XUser> list) {
                        // setNewData replaces the list instead of appending, so the rows always
                        // match the latest reply.
                        mAdapter.setNewData(list);
                    }
                });
    }

    /**
     * The code goes to the bound phone (the server accepts no other); a completed code deletes the
     * sub-account and reloads the list.
     */
    private void delXUser(XUser xUser) {
        // Read at click time; a null or empty phone stops here with a toast, and no popup opens.
        String phone = SessionManager.getInstance().getPhone();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请先绑定手机号");
            return;
        }
        // The popup sends the code through sendCodeObservable to the number from getPhone. The
        // code the user enters goes to the verify listener, which calls delXUser with the row's
        // id, that same phone and the code.
        new VerifyCodePopup(mContext) {
            @Override
            protected Observable<Object> sendCodeObservable() {
                // Inside the anonymous popup class, plain this is the popup, so the activity is
                // named explicitly for the lifecycle binding.
                return UserModel.getInstance().sendMsgCode(phone, CODE_TYPE)
                        .compose(TransformerUtils.schedulersAndLifecycleTransformer(XUserManagerDetailActivity.this));
            }

            @Override
            protected String getPhone() {
                return phone;
            }
        }.setOnVerifyListener(code -> XUserModel.getInstance().delXUser(xUser.getId(), phone, code)
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<Boolean>(mContext) {
                    @Override
                    protected void onSuccess(Boolean data) {
                        ToastUtil.showToast("删除成功");
                        // After a successful delete the list is fetched again, so the removed row
                        // disappears.
                        refreshData();
                    }
                })).showPopupWindow();
    }

    /**
     * A static nested class, so it keeps no reference to the activity; rows use
     * item_xuser_manager.
     */
    private static class Adapter extends BaseQuickAdapter<XUser, BaseViewHolder> {

        public Adapter() {
            super(R.layout.item_xuser_manager);
        }

        @Override
        protected void convert(BaseViewHolder helper, XUser item) {
            // addOnClickListener makes tv_delete report through the activity's item-child-click
            // listener, together with the row position.
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_guid, "小号ID：" + item.getGuid())
                    .setText(R.id.tv_recharge, "累计充值：" + item.getAll_amount())
                    .addOnClickListener(R.id.tv_delete);
            ImageLoader.getInstance().loadImage(helper.getView(R.id.iv_logo), item.getLogo());
        }
    }
}
