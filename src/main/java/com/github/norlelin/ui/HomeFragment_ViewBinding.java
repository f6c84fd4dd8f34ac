/*
 * Binds HomeFragment's layout views to its fields and sends clicks on the search bar and the menu
 * icon to target.onClick. Each lookup throws if a required id is missing under source or has the
 * wrong type. unbind undoes the binding once: it nulls the fragment's four fields and detaches the
 * two listeners held in searchLlView and menuIvView. A second call throws, because target is
 * already cleared.
 */
package com.github.norlelin.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.github.norlelin.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View searchLlView;

  private View menuIvView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // This view is both stored in a field and given a click handler. It is kept in searchLlView so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.search_ll, "field 'searchLl' and method 'onClick'");
    target.searchLl = Utils.castView(view, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    searchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_iv, "field 'menuIv' and method 'onClick'");
    target.menuIv = Utils.castView(view, R.id.menu_iv, "field 'menuIv'", ImageView.class);
    menuIvView = view;
    // The debouncing listener lets only one click through at a time, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views get no listener, so unbind only nulls their fields.
    target.categoryXtl = Utils.findRequiredViewAsType(source, R.id.category_xtl, "field 'categoryXtl'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLl = null;
    target.menuIv = null;
    target.categoryXtl = null;
    target.viewPager = null;

    searchLlView.setOnClickListener(null);
    searchLlView = null;
    menuIvView.setOnClickListener(null);
    menuIvView = null;
  }
}
