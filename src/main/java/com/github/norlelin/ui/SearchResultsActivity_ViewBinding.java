/*
 * Fills SearchResultsActivity's three view fields from a root view, which is the window's decor
 * view by default. Clicks on the back and search views go to the activity's onClick, but those
 * views are not stored in the activity. unbind nulls the fields and removes both listeners, and it
 * throws if called twice.
 */
package com.github.norlelin.ui;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.github.norlelin.widget.MySwipeRefreshLayout;

public class SearchResultsActivity_ViewBinding implements Unbinder {
    private SearchResultsActivity target;

    /**
     * The back and search views have no activity field, so these references are the only way
     * unbind reaches them.
     */
    private View backIvView;

    private View searchTvView;

    public SearchResultsActivity_ViewBinding(SearchResultsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchResultsActivity_ViewBinding(final SearchResultsActivity target, View source) {
        this.target = target;

        View view;
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
        // The quoted text names the method this view serves and appears in the error if the id is
        // absent.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_tv, "method 'onClick'");
        searchTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchResultsActivity target = this.target;
        // Throws on a repeat call, since target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEt = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        backIvView.setOnClickListener(null);
        backIvView = null;
        searchTvView.setOnClickListener(null);
        searchTvView = null;
    }
}
