/*
 * Builds the home screen's tab pager. It loads the category tags, orders them by the user's saved
 * tab order, puts a fixed featured tab first and feeds the list to the pager adapter. The menu
 * icon opens an editor popup over the same tab list. The popup's result is saved to shared
 * preferences and replaces the pager data, and the next load reads that saved order back. The
 * search bar opens the search screen.
 */
package com.github.norlelin.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.github.norlelin.BaseFragment;
import com.github.norlelin.R;
import com.github.norlelin.adapter.HomeViewPagerAdapter;
import com.github.norlelin.bean.HomeCategoryBean;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.HomeModel;
import com.github.norlelin.utils.StringUtils;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.view.EditHomeTabPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

  @BindView(R.id.menu_iv)
  ImageView menuIv;
  @BindView(R.id.search_ll)
  LinearLayout searchLl;
  @BindView(R.id.category_xtl)
  XTabLayout categoryXtl;
  @BindView(R.id.view_pager)
  ViewPager viewPager;

  private HomeViewPagerAdapter contentPagerAdapter;
  /**
   * Shared by the loader and the edit popup; it is cleared and refilled in place rather than
   * reassigned.
   */
  private List<HomeCategoryBean> tabList = new ArrayList<>();

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_home, container, false);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    contentPagerAdapter = new HomeViewPagerAdapter(getActivity());
    viewPager.setAdapter(contentPagerAdapter);
    // Keeps one page on each side of the current one alive.
    viewPager.setOffscreenPageLimit(1);
    categoryXtl.setupWithViewPager(viewPager);
    refreshData();
  }

  @Override
  @OnClick({R.id.search_ll, R.id.menu_iv})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.search_ll:
        // getActivity is null once the fragment is detached, so the search screen opens only while
        // the fragment is attached.
        if (getActivity() != null) {
          SearchMainActivity.startActivity(getActivity());
        }
        break;
      case R.id.menu_iv:
        // The popup receives the current tab list. On change, the new ids are saved, and both the
        // in-memory list and the pager take the popup's order.
        new EditHomeTabPopup(mContext, tabList).setOnChangeListener(categoryBeans -> {
          List<String> joinList = new ArrayList<>();
          for (HomeCategoryBean categoryBean : categoryBeans) {
            joinList.add(categoryBean.getId());
          }
          // refreshData reads this string back by splitting on commas, so the joined ids must stay
          // comma-separated.
          getContext().getSharedPreferences("app_common_data", Context.MODE_PRIVATE).edit()
              .putString("tab_list", StringUtils.join(joinList)).apply();
          tabList.clear();
          tabList.addAll(categoryBeans);
          contentPagerAdapter.setData(tabList);
        }).showPopupWindow();
        break;
    }
  }

  private void refreshData() {
    HomeModel.getInstance()
        .getTagList()
        .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
        .compose(TransformerUtils.loadViewTransformer(mContext))
        .map(list -> {
          // With nothing saved, the string is empty and splits to a single empty entry. Every tag
          // then gets index -1, so the server order is kept.
          final List<String> joinList = Arrays.asList(getContext().getSharedPreferences("app_common_data", Context.MODE_PRIVATE)
              .getString("tab_list", "")
              .split(","));
          // saved tabs keep their saved order, unsaved ones go last
          Collections.sort(list, (o1, o2) -> {
            // Example: a saved value of "5,2" with server order 2, 7, 5 gives indexes 1, -1, 0 and
            // the result 5, 2, 7. Equal indexes, as with two unsaved tags, compare as equal, and
            // the stable sort keeps their relative order.
            int index1 = joinList.indexOf(o1.getId());
            int index2 = joinList.indexOf(o2.getId());
            if (index1 == index2) {
              return 0;
            } else if (index1 < 0 || (index2 >= 0 && index1 > index2)) {
              return 1;
            } else {
              return -1;
            }
          });
          return list;
        })
        .subscribe(new CommonObserver<List<HomeCategoryBean>>(getActivity()) {
          @Override
          protected void onSuccess(List<HomeCategoryBean> list) {
            tabList.clear();
            // The featured tab is added after sorting, so it is always first whatever the saved
            // order.
            tabList.add(getConcentrateTab());
            tabList.addAll(list);
            contentPagerAdapter.setData(tabList);
          }
        });
  }

  /**
   * 在data中添加 精选 一项
   */
  private HomeCategoryBean getConcentrateTab() {
    // Built locally with only the id and name set; the id is the recommend constant from
    // HomeCategoryBean.
    HomeCategoryBean homeCategoryBean = new HomeCategoryBean();
    homeCategoryBean.setId(HomeCategoryBean.KEY_RECOMMEND_ID);
    homeCategoryBean.setTagname("精选");
    return homeCategoryBean;
  }
}
