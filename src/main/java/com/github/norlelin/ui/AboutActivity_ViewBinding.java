/*
 * Binds AboutActivity's four rows from the view tree and wires three of them to onViewClicked
 * through debouncing click listeners. It keeps the clicked views so unbind can detach those
 * listeners later. The one-argument constructor binds against the window's decor view. unbind
 * clears the activity's fields and listeners and may run only once.
 */
package com.github.norlelin.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.github.norlelin.widget.SetItemView;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View agreementView;
    private View privacyView;
    private View checkUpdateView;

    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is absent, so a layout without
        // these ids fails at bind time.
        view = Utils.findRequiredView(source, R.id.v_agreement, "field 'vAgreement' and method 'onViewClicked'");
        target.vAgreement = Utils.castView(view, R.id.v_agreement, "field 'vAgreement'", SetItemView.class);
        agreementView = view;
        // All three rows share one handler, and onViewClicked tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_privacy, "field 'vPrivacy' and method 'onViewClicked'");
        target.vPrivacy = Utils.castView(view, R.id.v_privacy, "field 'vPrivacy'", SetItemView.class);
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_check_update, "field 'vCheckUpdate' and method 'onViewClicked'");
        target.vCheckUpdate = Utils.castView(view, R.id.v_check_update, "field 'vCheckUpdate'", SetItemView.class);
        checkUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The UUID row gets no click listener, so unbind only has to null its field.
        target.vUuid = Utils.findRequiredViewAsType(source, R.id.v_uuid, "field 'vUuid'", SetItemView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // The target is nulled before anything else is cleared, so a second call finds null and
        // throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vAgreement = null;
        target.vPrivacy = null;
        target.vCheckUpdate = null;
        target.vUuid = null;

        agreementView.setOnClickListener(null);
        agreementView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;
    }
}
