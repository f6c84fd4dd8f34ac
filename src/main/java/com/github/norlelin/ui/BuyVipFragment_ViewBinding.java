/*
 * Binds BuyVipFragment's three text views and routes tv_buy clicks to onViewClicked. It keeps the
 * button view so unbind can detach its listener.
 */
package com.github.norlelin.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;

public class BuyVipFragment_ViewBinding implements Unbinder {
    private BuyVipFragment target;

    private View tvBuyView;

    /**
     * Only a source-view constructor exists, because a fragment has no window; the caller passes
     * the fragment's inflated root view.
     */
    @UiThread
    public BuyVipFragment_ViewBinding(BuyVipFragment target, View source) {
        this.target = target;

        View view;
        target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
        target.tvPrivilegeTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_privilege_title1, "field 'tvPrivilegeTitle1'", TextView.class);
        target.tvPrivilegeContent1 = Utils.findRequiredViewAsType(source, R.id.tv_privilege_content1, "field 'tvPrivilegeContent1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
        tvBuyView = view;
        // Debouncing stops a quick double tap from starting the login or purchase screen twice.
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
        // As with the other bindings, unbind may run once only; it nulls target first, then clears
        // the fields and the click listener.
        BuyVipFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBuyNum = null;
        target.tvPrivilegeTitle1 = null;
        target.tvPrivilegeContent1 = null;

        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
    }
}
