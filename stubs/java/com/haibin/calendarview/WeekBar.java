/*
 * Both bodies are empty; the library's own WeekBar inflates and relabels its default day names.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the CalendarView library (haibin), which is not served here: the row of week
 * day names above the month grid, a horizontal LinearLayout. Subclasses fill it in their
 * (Context) constructor; CalendarView tells them the first day of the week (1 = Sunday, the
 * only start this stand-in uses).
 */
public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
    }

    /**
     * @param weekStart 1 Sunday, 2 Monday, 7 Saturday
     */
    protected void onWeekStartChange(int weekStart) {
    }
}
