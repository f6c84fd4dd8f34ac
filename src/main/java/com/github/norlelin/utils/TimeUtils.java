/*
 * Turns epoch-millisecond timestamps into display text. getMMByTime and getHHmmByTime parse the
 * time from a string and return "" on bad input. getShowTime picks relative wording by comparing
 * with the current clock, and the last two apply fixed date-time patterns with the Chinese locale.
 * Each call builds its own SimpleDateFormat, so no formatter is shared between calls.
 */
package com.github.norlelin.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */

public final class TimeUtils {
    /**
     * 获取月日
     *
     * @param time
     * @return
     */
    public static String getMMByTime(String time) {
        // time is epoch milliseconds as a decimal string, and unparsable input returns "". The
        // output is the two-digit month and day, e.g. "03月05日" for a 5 March timestamp.
        try {
            long timeLong = Long.parseLong(time);
            SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日", Locale.getDefault());
            String timeString = formatter.format(timeLong);
            return timeString;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取小时分钟
     *
     * @return
     */
    public static String getHHmmByTime(String time) {
        // Parses the same way as getMMByTime; the output is 24-hour with leading zeros, e.g.
        // "09:05".
        try {
            long timeLong = Long.parseLong(time);
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String timeString = formatter.format(timeLong);
            return timeString;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getShowTime(long time) {
        return getShowTime(new Date(time));
    }

    /**
     * 获取显示的时间文本
     *
     * @param date
     * @return
     */
    public static String getShowTime(Date date) {

        //将Date 转换为 calendar
        Calendar calendarToShow = Calendar.getInstance();
        calendarToShow.setTime(date);

        //获取当前时间
        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTime(new Date());

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        // Date-only branches cut this at its first space, leaving the yyyy-MM-dd part.
        String formatDate = formatter.format(date);
        //跨年或跨月时只显示日期
        if (calendarNow.get(Calendar.YEAR) > calendarToShow.get(Calendar.YEAR) || calendarNow.get(Calendar.MONTH) > calendarToShow.get(Calendar.MONTH)) {

            // Reached when the shown year is before the current year or its month index is below
            // the current one.
            return formatDate.substring(0, formatDate.indexOf(" "));

        } else {

            //day
            int dv = calendarNow.get(Calendar.DATE) - calendarToShow.get(Calendar.DATE);
            // dv is the gap in day-of-month. A time from day 10 shown on day 15 gives dv = 5 and
            // the date only; dv 2 gives 前天 and dv 1 gives 昨天, each followed by the time.
            int h = calendarToShow.get(Calendar.HOUR_OF_DAY);
            int m = calendarToShow.get(Calendar.MINUTE);
            String hourText = "";
            // Hours and minutes are padded to two digits, so 9:05 becomes "09:05".
            hourText += h < 10 ? "0" + h : h;
            String minutesText = "";
            minutesText += m < 10 ? "0" + m : m;

            String timeText = hourText + ":" + minutesText;

            if (dv > 2) {
                return formatDate.substring(0, formatDate.indexOf(" "));
            } else if (dv > 1) {
                return "前天" + timeText;
            } else if (dv > 0) {
                return "昨天" + timeText;
            } else {
                // With dv zero or less, mv is whole minutes elapsed. A future time (negative mv)
                // shows the date; under 3 minutes shows 刚刚, 45 minutes shows "45分钟前", and 90
                // minutes shows 今天 with the time.
                int mv = (int) ((calendarNow.getTimeInMillis() - calendarToShow.getTimeInMillis()) / (60 * 1000));

                if (mv < 0) {
                    return formatDate.substring(0, formatDate.indexOf(" "));
                }

                if (mv < 3) {
                    return "刚刚";
                } else if (mv < 60) {
                    return mv + "分钟前";
                } else if (mv < 24 * 60) {
                    return "今天" + timeText;
                } else {
                    return formatDate.substring(0, formatDate.indexOf(" "));
                }
            }
        }
    }

    public static String getChatMessageTimeText(long time) {
        // Gives the full date and time with 年, 月 and 日 markers; getNoticeTimeText below gives the
        // dotted yyyy.MM.dd HH:mm form.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINESE);
        return format.format(new Date(time));
    }

    public static String getNoticeTimeText(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINESE);
        return format.format(new Date(time));
    }
}
