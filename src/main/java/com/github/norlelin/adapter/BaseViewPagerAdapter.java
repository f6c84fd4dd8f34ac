/*
 * Pager adapter base that builds each page once through the subclass's getView and keeps it in a
 * cache keyed by position, so paging back to a position reuses the same view instead of building a
 * new one. setData swaps the list and refreshes the pager but keeps the cached views, while
 * clearData drops both the list and the cache.
 */
package com.github.norlelin.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {
    protected List<T> dataList;
    /**
     * Page views keyed by position; created lazily on the first instantiateItem and set back to
     * null by clearData.
     */
    private SparseArray<View> mViewArray;

    public void setData(List<T> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public T getItem(int i) {
        return dataList != null ? dataList.get(i) : null;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (mViewArray == null) {
            mViewArray = new SparseArray<>(getCount());
        }
        View view = mViewArray.get(position);
        if (view == null) {
            view = getView(container, position);
            if (view != null) {
                mViewArray.put(position, view);
            }
        }
        // Removing before adding lets a cached view that is still attached to the container be
        // added again without becoming its child twice.
        container.removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the page; the view stays in the cache for the next instantiateItem at that
        // position.
        container.removeView((View) object);
    }

    /**
     * 通过position获取view
     */
    public View getViewByPos(int pos) {
        return mViewArray.get(pos);
    }

    public abstract View getView(ViewGroup container, int position);


    public void clearData() {
        dataList = null;
        if (mViewArray != null){
            mViewArray.clear();
            mViewArray = null;
        }
        notifyDataSetChanged();
    }

    /**
     * return 数据是否不为空
     */
    public boolean hasData(){
        return dataList != null && dataList.size() > 0;
    }
}
