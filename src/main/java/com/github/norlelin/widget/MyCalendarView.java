/*
 * Customizes the calendar widget by registering a custom month view and a custom week bar, and
 * both constructors do this. The month view draws each day in onDrawText. Today gets a rounded,
 * light-coloured background and the single character "今" in place of its number. Any day with a
 * scheme gets a flag bitmap centred over the cell. The week bar inflates its own labels and, when
 * the first day of the week changes, shifts an array of weekday names so that the first label
 * matches the new start day.
 */
package com.github.norlelin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.github.norlelin.R;
import com.github.norlelin.utils.DensityUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthView;
import com.haibin.calendarview.WeekBar;

public class MyCalendarView extends CalendarView {

    public MyCalendarView(Context context) {
        super(context);
        init(context);
    }

    public MyCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Both constructors call this, so a view built in code and one inflated from XML get the
        // same month view and week bar.
        setMonthView(SimpleMonthView.class);
        setWeekBar(SimpleWeekBar.class);
    }

    public static final class SimpleMonthView extends MonthView {

        private RectF curDayRectF = new RectF();
        private Paint curDayPaint = new Paint();

        /**
         * These are converted from dp once, at construction. Dx and Dy are the corner radii of
         * today's rounded rectangle, and width and height give its 28x22 dp box.
         */
        private int curDayBackgroundDx, curDayBackgroundDy, curDayBackgroundWidth, curDayBackgroundHeight;
        private Bitmap flagBitmap;

        public SimpleMonthView(Context context) {
            super(context);
            curDayPaint.setAntiAlias(true);
            curDayPaint.setColor(Color.parseColor("#FFF2E4"));
            curDayBackgroundDx = DensityUtils.dp2px(context, 2);
            curDayBackgroundDy = DensityUtils.dp2px(context, 2);
            curDayBackgroundWidth = DensityUtils.dp2px(context, 28);
            curDayBackgroundHeight = DensityUtils.dp2px(context, 22);

            // The flag is decoded and scaled to 27x30 dp once, so onDrawText reuses one bitmap for
            // every flagged cell instead of decoding it per draw.
            flagBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_sign_in_flag),
                    DensityUtils.dp2px(context, 27), DensityUtils.dp2px(context, 30), true);
        }

        @Override
        protected void onPreviewHook() {

        }

        /**
         * 开始绘制
         */
        @Override
        protected void onLoopStart(int x, int y) {

        }

        /**
         * 绘制日历文本
         */
        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            // mTextBaseLine is added to the cell's top y, which makes the baseline absolute. cx
            // and cy are the cell centre and place the text, today's background and the flag.
            float baselineY = y + mTextBaseLine;
            float cx = x + mItemWidth / 2.0F;
            float cy = y + mItemHeight / 2.0F;
            if (calendar.isCurrentDay()) {
                // The box is centred on the cell. For example, with cx = 100 and a 28 dp width
                // that is 56 px at density 2, left is 72 and right is 128.
                curDayRectF.set(cx - curDayBackgroundWidth / 2.0F, cy - curDayBackgroundHeight / 2.0F, cx + curDayBackgroundWidth / 2.0F, cy + curDayBackgroundHeight / 2.0F);
                canvas.drawRoundRect(curDayRectF, curDayBackgroundDx, curDayBackgroundDy, curDayPaint);
            }
            // Today's paint takes priority. Otherwise days in the shown month and days spilling in
            // from neighbouring months get different paints.
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : (calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint));
            if (hasScheme) {
                // The flag is drawn after the text, so it covers the label. Today's text paint is
                // only passed as the bitmap paint.
                canvas.drawBitmap(flagBitmap, cx - flagBitmap.getWidth() / 2.0F, cy - flagBitmap.getHeight() / 2.0F, mCurDayTextPaint);
            }
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            // This draws nothing for selection, and onDrawText ignores isSelected, so this class
            // gives a selected day no distinct look.
            return false;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

        }

    }

    public static final class SimpleWeekBar extends WeekBar {

        public SimpleWeekBar(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.my_week_bar, this , true);
        }

        @Override
        protected void onWeekStartChange(int weekStart) {
            // Every child of the inflated week-bar layout is cast to TextView, one per weekday in
            // display order. A child of any other type throws ClassCastException.
            for (int i = 0; i<getChildCount(); i++){
                TextView tv = (TextView) getChildAt(i);
                tv.setText(getWeekString(i, weekStart));
            }
        }

        /**
         * A weekStart of 1 uses the array as is. A weekStart of 2 shifts forward one, so position
         * 0 gives weekArr[1] and position 6 wraps to weekArr[0]. Any other value shifts back one,
         * so position 0 gives weekArr[6] and position 1 gives weekArr[0]. The array needs at least
         * seven entries, and it is reloaded on every call.
         */
        private String getWeekString(int position, int weekStart){
            String[] weekArr = getContext().getResources().getStringArray(R.array.week_string_array);
            if (weekStart == 1){
                return weekArr[position];
            }else if (weekStart == 2){
                return weekArr[position == 6 ? 0 : position + 1];
            }else {
                return weekArr[position == 0 ? 6 : position -1];
            }
        }
    }
}
