/*
 * Fills SearchMainActivity's eight view fields from a root view, which is the window's decor view
 * by default. It sends clicks on the delete, back and search views to the activity's onClick.
 * Those three views are stored both in the activity and here, so unbind can null the activity's
 * fields and still remove the listeners. A missing id or wrong view type throws during
 * construction, and unbind works only once.
 */
package com.github.norlelin.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.github.norlelin.view.flowlayout.TagFlowLayout;

public class SearchMainActivity_ViewBinding implements Unbinder {
    private SearchMainActivity target;

    /**
     * Held apart from the activity's own field so the listener can still be removed after that
     * field is nulled.
     */
    private View historyDelTvView;

    private View backIvView;

    private View searchTvView;

    public SearchMainActivity_ViewBinding(SearchMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchMainActivity_ViewBinding(final SearchMainActivity target, View source) {
        this.target = target;

        View view;
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
        target.historyKeyTl = Utils.findRequiredViewAsType(source, R.id.history_key_tl, "field 'historyKeyTl'", TagFlowLayout.class);
        target.historyKeyTv = Utils.findRequiredViewAsType(source, R.id.history_key_tv, "field 'historyKeyTv'", TextView.class);
        // One lookup serves both the field and the click handler, and castView then checks that
        // the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.history_del_tv, "field 'historyDelTv' and method 'onClick'");
        target.historyDelTv = Utils.castView(view, R.id.history_del_tv, "field 'historyDelTv'", ImageView.class);
        historyDelTvView = view;
        // All three listeners call the same onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onClick'");
        target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
        searchTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The hot-keyword title and layout are plain fields with no click binding.
        target.hotKetTv = Utils.findRequiredViewAsType(source, R.id.hot_ket_tv, "field 'hotKetTv'", TextView.class);
        target.hotKeyTl = Utils.findRequiredViewAsType(source, R.id.hot_key_tl, "field 'hotKeyTl'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        SearchMainActivity target = this.target;
        // A repeat unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEt = null;
        target.historyKeyTl = null;
        target.historyKeyTv = null;
        target.historyDelTv = null;
        target.backIv = null;
        target.searchTv = null;
        target.hotKetTv = null;
        target.hotKeyTl = null;

        // Detaching the listeners drops the anonymous classes that capture the activity.
        historyDelTvView.setOnClickListener(null);
        historyDelTvView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
        searchTvView.setOnClickListener(null);
        searchTvView = null;
    }
}
