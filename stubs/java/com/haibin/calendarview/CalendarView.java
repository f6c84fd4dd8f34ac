package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the CalendarView library (haibin), which is not served here. Shows one month at
 * a time: a week bar over a month grid, both of the classes given to setWeekBar / setMonthView
 * (made through their (Context) constructor, as the library does). It starts on the current
 * month, weeks start on Sunday, and today is the selected day. scrollToPre / scrollToNext step
 * a month and report it to the OnMonthChangeListener. No XML attributes are read: a subclass
 * sets its classes in its constructor.
 */
public class CalendarView extends FrameLayout {

    private static final int WEEK_START_WITH_SUN = 1;

    private final LinearLayout mContainer;
    private MonthView mMonthView;
    private int mYear;
    private int mMonth;
    private Map<String, Calendar> mSchemeDatesMap;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        mYear = today.get(java.util.Calendar.YEAR);
        mMonth = today.get(java.util.Calendar.MONTH) + 1;
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The MonthView subclass that draws the month.
     */
    public final void setMonthView(Class<?> cls) {
        // Each call adds another month view, and only the newest gets later updates; the library
        // swaps the class of its single month view instead.
        mMonthView = (MonthView) newInstance(cls);
        mContainer.addView(mMonthView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateMonth();
    }

    /**
     * The WeekBar subclass shown above the month, 40dp high.
     */
    public final void setWeekBar(Class<?> cls) {
        WeekBar weekBar = (WeekBar) newInstance(cls);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        // Each call inserts another week bar at the top; the library replaces the one it shows.
        mContainer.addView(weekBar, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        weekBar.onWeekStartChange(WEEK_START_WITH_SUN);
    }

    private Object newInstance(Class<?> cls) {
        try {
            return cls.getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot make " + cls, e);
        }
    }

    /**
     * Marks the days of the map, keyed by Calendar.toString() (yyyyMMdd).
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDatesMap = schemeDates;
        updateMonth();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /**
     * Months change here only through scrollToPre and scrollToNext, with no swipe paging and no
     * year bounds, unlike the library.
     */
    public void scrollToPre() {
        if (mMonth == 1) {
            mYear--;
            mMonth = 12;
        } else {
            mMonth--;
        }
        onMonthChanged();
    }

    public void scrollToNext() {
        if (mMonth == 12) {
            mYear++;
            mMonth = 1;
        } else {
            mMonth++;
        }
        onMonthChanged();
    }

    private void onMonthChanged() {
        updateMonth();
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(mYear, mMonth);
        }
    }

    /**
     * Gives the month view the 42 days of the shown month's grid.
     */
    private void updateMonth() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        List<Calendar> items = new ArrayList<>();
        int selected = -1;
        for (int i = 0; i < 42; i++) {
            Calendar item = new Calendar();
            item.setYear(c.get(java.util.Calendar.YEAR));
            item.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            item.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            item.setCurrentMonth(c.get(java.util.Calendar.MONTH) + 1 == mMonth);
            item.setCurrentDay(c.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)
                    && c.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR));
            if (item.isCurrentDay()) {
                selected = i;
            }
            Calendar scheme = mSchemeDatesMap == null ? null : mSchemeDatesMap.get(item.toString());
            if (scheme != null) {
                item.setSchemes(scheme.getSchemes());
            }
            items.add(item);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        mMonthView.setup(items, selected);
    }

    public interface OnMonthChangeListener {
        /**
         * @param month 1-based
         */
        void onMonthChange(int year, int month);
    }
}
