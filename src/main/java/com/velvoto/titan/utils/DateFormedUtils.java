package com.velvoto.titan.utils;

import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts of the app: timestamps (ms) to the formats the screens show, durations,
 * day offsets and the relative "x minutes ago" text.
 */
public class DateFormedUtils {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * Parses time with pattern; 0 when it is empty or does not match.
     */
    public static long stringToLong(String time, String pattern) {
        if (time == null || time.isEmpty()) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getTime_MM_dd_HH_MM(long time) {
        return format(time, "MM-dd HH:mm");
    }

    public static String getTime_YYYY_MM_DD_HH_MM(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String getTime_HH_MM(long time) {
        return format(time, "HH:mm");
    }

    public static String get_Long_MM_dd(long time) {
        return format(time, "MM-dd");
    }

    /**
     * yyyy-MM-dd
     */
    public static String formateTimeYY_MM_DD(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * MM月dd日
     */
    public static String formatDay(long time) {
        return format(time, "MM月dd日");
    }

    /**
     * yyyy-MM-dd HH:mm:ss, the form chat messages carry.
     */
    public static String getNeedModelTime(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * yyyy年MM月dd日 HH:mm
     */
    public static String getNeedModelTimeOuter(long time) {
        return format(time, "yyyy年MM月dd日 HH:mm");
    }

    public static String formatDate(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * yyyy.MM.dd
     */
    public static String formateDate(long time) {
        return format(time, "yyyy.MM.dd");
    }

    public static String getWeekOfLong(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The day dayOffset days (a signed integer text such as "-3" or "10") after date, or after
     * today when date is null, in pattern.
     */
    public static String getNextDay(Date date, String dayOffset, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(offsetDay(date, dayOffset).getTime());
    }

    /**
     * The week day of the day dayOffset days after date (today when null).
     */
    public static String getNextDayWeek(Date date, String dayOffset) {
        return getWeekOfLong(offsetDay(date, dayOffset).getTimeInMillis());
    }

    private static Calendar offsetDay(Date date, String dayOffset) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        int offset = 0;
        try {
            offset = Integer.parseInt(dayOffset.trim());
        } catch (NumberFormatException | NullPointerException e) {
            LogUtils.logE("DateFormedUtils", "bad day offset " + dayOffset);
        }
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar;
    }

    /**
     * Shows a duration in ms on textView as mm:ss, or HH:mm:ss from one hour on.
     */
    public static void getTime_Duration_HH_MM(TextView textView, long duration) {
        long seconds = Math.max(0, duration / 1000);
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        String text = h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
        textView.setText(text);
    }

    /**
     * A duration in ms as HH:mm:ss (hours may pass 24).
     */
    public static String getTimeDuration_HH_MM_SS(long duration) {
        long seconds = Math.max(0, duration / 1000);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Whole minutes of a duration in ms followed by "'", the form of a running match clock.
     */
    public static String longCastMin(long duration) {
        return Math.max(0, duration / MINUTE) + "'";
    }

    /**
     * How long ago time was: 刚刚, x分钟前, x小时前, 昨天 HH:mm, then MM-dd HH:mm within the
     * year and yyyy-MM-dd before it.
     */
    public static String getTimeFormatText(long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY && isSameDay(now, time)) {
            return diff / HOUR + "小时前";
        } else if (isSameDay(now - DAY, time)) {
            return "昨天 " + getTime_HH_MM(time);
        } else if (isSameYear(now, time)) {
            return getTime_MM_dd_HH_MM(time);
        }
        return formateTimeYY_MM_DD(time);
    }

    /**
     * MM-dd HH:mm of a date.
     */
    public static String getDateFormatMMDD(Date date) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * The hour of day now, 0 to 23.
     */
    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static boolean isSameDay(long a, long b) {
        return formateTimeYY_MM_DD(a).equals(formateTimeYY_MM_DD(b));
    }

    private static boolean isSameYear(long a, long b) {
        return format(a, "yyyy").equals(format(b, "yyyy"));
    }
}
