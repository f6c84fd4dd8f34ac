/*
 * Screen for buying a month card. It loads the VIP plans into a three-column grid; tapping a plan
 * selects it, and tapping a payment icon asks for confirmation and then pays. A purchase chains a
 * server order request into the Alipay or WeChat payment SDK as one Observable<Boolean>. On
 * success it posts an EventBus event and closes. VipAdapter keeps the single selected position
 * that confirmToPay reads.
 */
package com.github.norlelin.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.bean.VipItem;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.PayModel;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.sdk.alipay.AlipayUtil;
import com.github.norlelin.sdk.wxpay.WXPayUtil;
import com.github.norlelin.utils.DensityUtils;
import com.github.norlelin.utils.EventBusUtil;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.view.CommonPopup;
import com.github.norlelin.widget.RecycleViewSpaceDivider;

import io.reactivex.Observable;

import java.util.List;

/**
 * 购买月卡-页面
 */
public class BuyMonthCardActivity extends BaseActivity {

    private VipAdapter mAdapter = new VipAdapter();

    @Override
    public void initData(Bundle savedInstanceState) {
        // Three columns. The divider gets a 14dp spacing converted to pixels for this screen's
        // density.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.addItemDecoration(new RecycleViewSpaceDivider(0, DensityUtils.dp2px(mContext, 14), 0, 0));
        recyclerView.setAdapter(mAdapter);
        // Selection is by adapter position, and the whole list is redrawn so the old item loses
        // its highlight.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.selectPosition(position);
        });

        // The plan list replaces the adapter data only on success. Errors are handled inside
        // CommonObserver.
        PayModel.getInstance().getVipItemList()
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<List<VipItem>>(mContext) {
                    @Override
                    protected void onSuccess(List<VipItem> items) {
                        mAdapter.setNewData(items);
                    }
                });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_buy_month_card;
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected String setActivityTitle() {
        return "购买05月卡";
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Each of the three payment icons maps to one PayType, and all of them go through
     * confirmToPay.
     */
    @OnClick({R.id.iv_pay_ali, R.id.iv_pay_wechat, R.id.iv_pay_union})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pay_ali:
                confirmToPay(PayModel.PayType.ALI);
                break;
            case R.id.iv_pay_wechat:
                confirmToPay(PayModel.PayType.WX);
                break;
            case R.id.iv_pay_union:
                confirmToPay(PayModel.PayType.UNION);
                break;
        }
    }

    private void confirmToPay(PayModel.PayType payType) {
        // selectPosition starts at 0, so after loading the first plan is already chosen. Null
        // comes back only after clearSelect.
        VipItem selectItem = mAdapter.getSelectItem();
        if (selectItem == null) {
            ToastUtil.showToast("请选择");
            return;
        }
        CommonPopup commonPopup = new CommonPopup(mContext);
        // The popup names the account and nickname from the session's user info, and the plan's
        // day count, so the user can check them before paying.
        commonPopup.setTitle("温馨提示")
                .setContent(String.format("您正在给账号“%s”，昵称“%s”购买“%s”，是否确定",
                        SessionManager.getInstance().getUserInfo().getUsername(),
                        SessionManager.getInstance().getUserInfo().getNickname(),
                        String.format("%s月卡", selectItem.getDays())))
                .setConfirmText("确定")
                .setCancelText("取消")
                .setOnConfirmListener(() -> {
                    // Payment starts only from the confirm button; cancelling the popup does
                    // nothing.
                    pay(payType, selectItem);
                }).showPopupWindow();
    }

    private void pay(PayModel.PayType payType, VipItem selectItem) {
        Observable<Boolean> buyVipObservable;
        // Each branch first asks PayModel for an order, then flatMaps its answer into the matching
        // SDK call. The SDK's Boolean becomes the chain's result.
        switch (payType) {
            case ALI:
                buyVipObservable = PayModel.getInstance().buyVipFormAli(selectItem)
                        .flatMap(orderInfo -> AlipayUtil.pay(this, orderInfo));
                break;
            case WX:
                buyVipObservable = PayModel.getInstance().buyVipFormWX(selectItem)
                        .flatMap(request -> WXPayUtil.pay(this, request));
                break;
            // UNION and any other type stop here with a toast, before any request is made.
            case UNION:
            default:
                ToastUtil.showToast("暂不支持该支付方式");
                return;
        }
        buyVipObservable.compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<Boolean>(mContext) {
                    @Override
                    protected void onSuccess(Boolean data) {
                        // false means the SDK reported the payment as not done. The screen stays
                        // open so the user can try again.
                        if (data) {
                            ToastUtil.showToast("支付成功");
                            EventBusUtil.post(4);
                            finish();
                        } else {
                            ToastUtil.showToast("支付失败");
                        }
                    }
                });
    }


    private static class VipAdapter extends BaseQuickAdapter<VipItem, BaseViewHolder> {

        /**
         * Index of the highlighted plan; -1 means none. It is not checked against the item count
         * here.
         */
        int selectPosition = 0;

        public VipAdapter() {
            super(R.layout.item_vip_type);
        }

        @Override
        protected void convert(BaseViewHolder helper, VipItem item) {
            helper
                    .setText(R.id.tv_day_num, item.getDays())
                    .setText(R.id.tv_price, item.getMoney())
                    .setGone(R.id.tv_give_day, !TextUtils.isEmpty(item.getExtra_tips()))
                    .setText(R.id.tv_give_day, item.getExtra_tips());

            // getAdapterPosition is compared with selectPosition on every bind, so
            // notifyDataSetChanged is enough to move the highlight.
            helper.getView(R.id.v_item).setSelected(helper.getAdapterPosition() == selectPosition);
        }

        public void clearSelect() {
            selectPosition = -1;
            notifyDataSetChanged();
        }

        public void selectPosition(int position) {
            selectPosition = position;
            notifyDataSetChanged();
        }

        /**
         * Returns the plan at the selected position, or null when selection was cleared.
         */
        public VipItem getSelectItem() {
            if (selectPosition >= 0) {
                return getItem(selectPosition);
            }
            return null;
        }
    }
}
