package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the CalendarView library (haibin), which is not served here: draws one month as
 * 6 rows of 7 day cells (days of the months around it fill the first and last rows). For each
 * cell it calls the hooks subclasses implement, in the library's order: onLoopStart, then
 * onDrawSelected / onDrawScheme for a selected or marked day, then onDrawText.
 */
public abstract class MonthView extends View {

    private static final int LINE_COUNT = 6;

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();

    /**
     * Cell size in pixels; the width is the view width / 7.
     */
    protected int mItemWidth;
    protected int mItemHeight;

    /**
     * Offset of the text baseline from a cell's top that centres the text vertically.
     */
    protected float mTextBaseLine;

    private List<Calendar> mItems;
    private int mCurrentItem = -1;

    public MonthView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        initTextPaint(mCurMonthTextPaint, 0xFF111111, textSize);
        initTextPaint(mOtherMonthTextPaint, 0xFFe1e1e1, textSize);
        initTextPaint(mCurDayTextPaint, Color.RED, textSize);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    private static void initTextPaint(Paint paint, int color, float textSize) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setFakeBoldText(true);
        paint.setTextSize(textSize);
    }

    /**
     * The 42 days to draw and the index of the selected one (-1: none).
     */
    void setup(List<Calendar> items, int currentItem) {
        mItems = items;
        mCurrentItem = currentItem;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(LINE_COUNT * mItemHeight, MeasureSpec.EXACTLY));
    }

    /**
     * No touch handling: tapping a cell selects nothing, whereas the library's month view moves
     * the selection to the tapped day and reports it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems == null) {
            return;
        }
        mItemWidth = getWidth() / 7;
        onPreviewHook();
        int d = 0;
        for (int i = 0; i < LINE_COUNT; i++) {
            for (int j = 0; j < 7; j++) {
                draw(canvas, mItems.get(d), i, j, d);
                ++d;
            }
        }
    }

    private void draw(Canvas canvas, Calendar calendar, int i, int j, int d) {
        int x = j * mItemWidth;
        int y = i * mItemHeight;
        onLoopStart(x, y);
        boolean isSelected = d == mCurrentItem;
        boolean hasScheme = calendar.hasScheme();
        if (hasScheme) {
            boolean isDrawSelected = false;
            if (isSelected) {
                isDrawSelected = onDrawSelected(canvas, calendar, x, y, true);
            }
            if (isDrawSelected || !isSelected) {
                onDrawScheme(canvas, calendar, x, y);
            }
        } else if (isSelected) {
            onDrawSelected(canvas, calendar, x, y, false);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    /**
     * Before a month is drawn (cell sizes are set).
     */
    protected void onPreviewHook() {
    }

    /**
     * Before each cell is drawn, with its top-left corner.
     */
    protected void onLoopStart(int x, int y) {
    }

    /**
     * Draws the selected day's background.
     *
     * @return true to draw the scheme too when the day is marked
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /**
     * Draws a marked day's mark.
     */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /**
     * Draws the day's text.
     */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
