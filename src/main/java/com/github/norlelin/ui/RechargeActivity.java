/*
 * Lets the user top up by picking a preset amount from a three-column grid or typing one, then
 * paying through WeChat or Alipay. The preset list is fetched from PayModel once in initData. Grid
 * clicks, focus on the input field and text edits all write the one shared amount field, so
 * whichever the user touched last decides what is charged. A pay click turns that amount into an
 * order request whose result is chained into the matching payment SDK call and reported by toast.
 */
package com.github.norlelin.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.PayModel;
import com.github.norlelin.sdk.alipay.AlipayUtil;
import com.github.norlelin.sdk.wxpay.WXPayUtil;
import com.github.norlelin.utils.DensityUtils;
import com.github.norlelin.utils.EventBusUtil;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.widget.RecycleViewSpaceDivider;

import io.reactivex.Observable;

import java.util.List;

/**
 * 充值页面
 */
public class RechargeActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_amount)
    EditText etAmount;

    /**
     * Last chosen or typed amount. It is set to 0 whenever the text does not parse, and pay treats
     * that as invalid.
     */
    private double amount;
    private MoneyAdapter mAdapter = new MoneyAdapter();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_recharge;
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected String setActivityTitle() {
        return "充值";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.addItemDecoration(new RecycleViewSpaceDivider(0, DensityUtils.dp2px(mContext, 14), 0, 0));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Focus is cleared first so the input field no longer competes with the grid
                // choice; refocusing the field later drops the highlight and rereads the typed
                // text.
                etAmount.clearFocus();
                mAdapter.selectPosition(position);
                String s = mAdapter.getItem(position);
                // A preset label that is not a number, e.g. "abc", sets amount to 0, so pay
                // rejects it.
                try {
                    amount = Double.parseDouble(s);
                } catch (Exception e) {
                    amount = 0;
                }
            }
        });

        // The lifecycle and loading transformers are applied before subscribing, so the request is
        // tied to this activity and shows the loading view.
        PayModel.getInstance().getRechargeMoneyList()
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<List<String>>(mContext) {
                    @Override
                    protected void onSuccess(List<String> list) {
                        mAdapter.setNewData(list);
                    }
                });
    }

    @OnFocusChange(R.id.et_amount)
    public void onFocusChange(View v, boolean hasFocus) {
        // Acts only on gaining focus: the grid highlight is dropped and the typed text becomes the
        // amount again, e.g. " 50 " gives 50.0. Losing focus leaves amount unchanged.
        if (hasFocus) {
            mAdapter.clearSelect();
            try {
                amount = Double.parseDouble(etAmount.getText().toString().trim());
            } catch (Exception e) {
                amount = 0;
            }
        }
    }

    @OnTextChanged(R.id.et_amount)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so empty or partial text such as "." fails to parse and resets
        // amount to 0.
        try {
            amount = Double.parseDouble(s.toString().trim());
        } catch (Exception e) {
            amount = 0;
        }
    }

    @OnClick({R.id.iv_pay_ali, R.id.iv_pay_wechat, R.id.iv_pay_union})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pay_wechat:
                pay(PayModel.PayType.WX);
                break;
            case R.id.iv_pay_ali:
                pay(PayModel.PayType.ALI);
                break;
            case R.id.iv_pay_union:
                pay(PayModel.PayType.UNION);
                break;
        }
    }

    /**
     * Rejects zero or negative amounts before any request. For WX and ALI the order result is
     * flatMapped into the SDK pay call, so the SDK runs only after the order request succeeds.
     * UNION falls to default and only shows the unsupported-method toast.
     */
    private void pay(PayModel.PayType type) {
        if (amount <= 0) {
            ToastUtil.showToast("金额不正确");
            return;
        }
        Observable<Boolean> obs;
        switch (type) {
            case WX:
                obs = PayModel.getInstance().payWXOrder(amount).flatMap(request -> WXPayUtil.pay(this, request));
                break;
            case ALI:
                obs = PayModel.getInstance().payAliOrder(amount).flatMap(orderInfo -> AlipayUtil.pay(this, orderInfo));
                break;
            default:
                ToastUtil.showToast("暂不支持该支付方式");
                return;
        }
        // An error from either step goes to CommonObserver; onSuccess only receives the SDK's
        // Boolean.
        obs.compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<Boolean>(mContext) {
                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        if (aBoolean) {
                            ToastUtil.showToast("支付成功");
                            // Posts the value 3 on the event bus, and only after a successful
                            // payment.
                            EventBusUtil.post(3);
                        } else {
                            ToastUtil.showToast("支付失败");
                        }
                    }
                });
    }


    /**
     * Grid adapter of amount strings that highlights at most one cell; a selectPosition of -1
     * means none.
     */
    private static class MoneyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public MoneyAdapter() {
            super(R.layout.item_recharge_money);
        }

        int selectPosition = -1;

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.v_option_amount, item);
            // The selected state is recomputed on every bind, which is why both setters below call
            // notifyDataSetChanged to rebind all cells.
            helper.getView(R.id.v_option_amount).setSelected(helper.getAdapterPosition() == selectPosition);
        }

        public void clearSelect() {
            selectPosition = -1;
            notifyDataSetChanged();
        }

        public void selectPosition(int position) {
            selectPosition = position;
            notifyDataSetChanged();
        }
    }
}
