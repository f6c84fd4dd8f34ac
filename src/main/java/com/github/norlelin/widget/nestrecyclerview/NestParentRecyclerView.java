/*
 * Coordinates the two lists in three places. onLayout sizes the pager. onInterceptTouchEvent
 * decides on each ACTION_DOWN whether the gesture goes to the current page's list.
 * onNestedPreScroll splits that list's scrolling between the two. setViewPager must be called with
 * both views first; until then this behaves as a plain RecyclerView.
 */
package com.github.norlelin.widget.nestrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;

/**
 * Outer list whose content ends with tabs over a pager of INestChildFragment pages. The pager is
 * sized so that tabs and pager fill this list once it has scrolled to its end. From there a drag
 * that starts on the current page's list scrolls that list; when that list is back at its top,
 * further downward scrolling moves this list again.
 */
public class NestParentRecyclerView extends RecyclerView implements NestedScrollingParent3 {
    private XTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Set on ACTION_DOWN: whether the current gesture belongs to the child list.
     */
    private boolean mChildTouch;

    public NestParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(XTabLayout tabLayout, ViewPager viewPager) {
        mTabLayout = tabLayout;
        mViewPager = viewPager;
        // Requesting layout makes onLayout run again and size the pager for the new views.
        requestLayout();
    }

    /**
     * The list of the pager's current page, or null when there is none yet.
     */
    private NestChildRecyclerView getChildRecyclerView() {
        if (mViewPager == null) {
            return null;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        // The index is checked against getCount, and getItem is called directly, so the page used
        // is whatever the adapter's getItem returns for the current position.
        if (adapter instanceof FragmentPagerAdapter && mViewPager.getCurrentItem() < adapter.getCount()) {
            Fragment fragment = ((FragmentPagerAdapter) adapter).getItem(mViewPager.getCurrentItem());
            if (fragment instanceof INestChildFragment) {
                return ((INestChildFragment) fragment).getRecyclerView();
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mViewPager == null) {
            return;
        }
        // The pager takes this list's height less the tabs. The new height is applied in a later
        // layout pass, since a layout request made during layout is deferred.
        int height = getHeight() - getPaddingTop() - getPaddingBottom() - mTabLayout.getHeight();
        // Example: a 1920 px list with no padding and 120 px tabs gives the pager 1800 px.
        ViewGroup.LayoutParams lp = mViewPager.getLayoutParams();
        // Skipping an unchanged height stops each layout pass from posting another one.
        if (height > 0 && lp != null && lp.height != height) {
            lp.height = height;
            post(() -> mViewPager.setLayoutParams(lp));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            NestChildRecyclerView child = getChildRecyclerView();
            // The gesture goes to the child only when this list is at its end and the finger lands
            // inside the child's shown bounds; that choice holds until the next ACTION_DOWN.
            mChildTouch = child != null && !canScrollVertically(1) && isTouchOn(child, e);
        }
        // The child list's own nested scrolling hands back what it cannot use (onNestedPreScroll).
        if (mChildTouch) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    private static boolean isTouchOn(View view, MotionEvent e) {
        if (!view.isShown()) {
            return false;
        }
        int[] location = new int[2];
        // Raw screen coordinates are compared with the view's on-screen position, so no offsets
        // through scrolling or nested parents are needed.
        view.getLocationOnScreen(location);
        float x = e.getRawX();
        float y = e.getRawY();
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        // Any vertical nested scroll from a descendant is accepted, touch and fling alike, since
        // type is not checked.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
    }

    /**
     * Before the child list scrolls, this list takes an upward content scroll while it has not
     * reached its end, and a downward one once the child list is at its top.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // A positive dy moves the content up. Upward steps go to this list until it reaches its
        // end, and after that the child scrolls. A downward step comes back to this list only once
        // the child cannot scroll up any further.
        boolean take = dy > 0 ? canScrollVertically(1)
                : dy < 0 && !target.canScrollVertically(-1) && canScrollVertically(-1);
        if (take) {
            scrollBy(0, dy);
            // The whole dy is marked as consumed, so the child list does not scroll in that step.
            consumed[1] = dy;
        }
    }

    /**
     * Scroll the child could not use is not taken by this list.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
    }
}
