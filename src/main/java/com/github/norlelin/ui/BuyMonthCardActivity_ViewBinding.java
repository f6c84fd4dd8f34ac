/*
 * Wires BuyMonthCardActivity's views: it sets the recyclerView field and routes clicks on the
 * Alipay, WeChat and UnionPay icons to onViewClicked. The icon views are kept in fields only so
 * unbind can remove their listeners.
 */
package com.github.norlelin.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class BuyMonthCardActivity_ViewBinding implements Unbinder {
    private BuyMonthCardActivity target;

    private View ivPayAliView;
    private View ivPayWechatView;
    private View ivPayUnionView;

    @UiThread
    public BuyMonthCardActivity_ViewBinding(BuyMonthCardActivity target) {
        // Searches the window's decor view, so this needs the layout from initView to be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyMonthCardActivity_ViewBinding(BuyMonthCardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id. Each message names the field or
        // method that needed it, to make that failure clear.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_pay_ali, "method 'onViewClicked'");
        ivPayAliView = view;
        // DebouncingOnClickListener drops a second click that comes before the first is handled,
        // so one tap cannot start two payment confirmations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pay_wechat, "method 'onViewClicked'");
        ivPayWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pay_union, "method 'onViewClicked'");
        ivPayUnionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyMonthCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Listeners are removed before the references are dropped, so the views no longer hold a
        // path back to the activity.
        ivPayAliView.setOnClickListener(null);
        ivPayAliView = null;
        ivPayWechatView.setOnClickListener(null);
        ivPayWechatView = null;
        ivPayUnionView.setOnClickListener(null);
        ivPayUnionView = null;
    }
}
