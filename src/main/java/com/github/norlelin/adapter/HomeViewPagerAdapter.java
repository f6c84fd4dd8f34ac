/*
 * Supplies one ViewPager page per HomeCategoryBean, titled by its tag name. getView builds each
 * page from the category id, and the page is cached in mViewMap under that id so instantiateItem
 * reuses it when the category comes back. clearData empties both the list and the cache.
 */
package com.github.norlelin.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.norlelin.bean.HomeCategoryBean;
import com.github.norlelin.view.HomeAllView;
import com.github.norlelin.view.HomeDefaultView;
import com.github.norlelin.view.HomeH5View;

import java.util.HashMap;
import java.util.List;

public class HomeViewPagerAdapter extends PagerAdapter {

	protected List<HomeCategoryBean> dataList;
	private Activity activity;
	private HashMap<String, View> mViewMap;

	public HomeViewPagerAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return dataList.get(position).getTagname();
	}

	/**
	 * The recommend id gets a HomeAllView, the H5 id gets a HomeH5View, and every other id gets a
	 * HomeDefaultView built for that id.
	 */
	public View getView(String id) {
		if (TextUtils.equals(id, HomeCategoryBean.KEY_RECOMMEND_ID)) {
			return new HomeAllView(activity);
		}
		if (TextUtils.equals(id, HomeCategoryBean.KEY_H5_ID)) {
			return new HomeH5View(activity);
		}
		return new HomeDefaultView(activity, id);
	}

	public void setData(List<HomeCategoryBean> dataList) {
		this.dataList = dataList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList != null ? dataList.size() : 0;
	}

	public HomeCategoryBean getItem(int position) {
		return dataList != null ? dataList.get(position) : null;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager drop and re-instantiate every page on each
		// notifyDataSetChanged, so a new list from setData shows up. The cached views keep this
		// re-instantiation cheap.
		return POSITION_NONE;
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		if (mViewMap == null) {
			mViewMap = new HashMap<>();
		}
		View view = mViewMap.get(getItem(position).getId());
		if (view == null) {
			view = getView(getItem(position).getId());
			if (view != null) {
				mViewMap.put(getItem(position).getId(), view);
			}
		}
		// A cached view may still be attached from an earlier instantiate. Removing it first
		// avoids adding a child that already has a parent, which ViewGroup rejects.
		container.removeView(view);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View) object);
	}

	public void clearData() {
		dataList = null;
		if (mViewMap != null) {
			mViewMap.clear();
			mViewMap = null;
		}
		notifyDataSetChanged();
	}

	public boolean hasData() {
		return dataList != null && dataList.size() > 0;
	}
}
