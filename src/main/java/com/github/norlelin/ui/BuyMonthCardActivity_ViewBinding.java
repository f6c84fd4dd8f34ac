package com.github.norlelin.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

/**
 * Binds recyclerView and routes the three pay buttons to onViewClicked. The button views are kept
 * so unbind can remove their listeners.
 */
public class BuyMonthCardActivity_ViewBinding implements Unbinder {
    private BuyMonthCardActivity target;

    private View view7f090138;
    private View view7f09013a;
    private View view7f090139;

    @UiThread
    public BuyMonthCardActivity_ViewBinding(BuyMonthCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyMonthCardActivity_ViewBinding(BuyMonthCardActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks the view or it is not a RecyclerView. The message names the
        // field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_pay_ali, "method 'onViewClicked'");
        view7f090138 = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps opens at most one
        // confirm popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pay_wechat, "method 'onViewClicked'");
        view7f09013a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pay_union, "method 'onViewClicked'");
        view7f090139 = view;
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
        // A second unbind throws. Nulling fields and listeners releases the activity's views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        view7f090138.setOnClickListener(null);
        view7f090138 = null;
        view7f09013a.setOnClickListener(null);
        view7f09013a = null;
        view7f090139.setOnClickListener(null);
        view7f090139 = null;
    }
}
