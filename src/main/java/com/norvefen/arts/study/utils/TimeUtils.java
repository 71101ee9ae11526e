package com.norvefen.arts.study.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and formatting helpers.
 */
public class TimeUtils {

    private static final String DAY_FORMAT = "yyyy-MM-dd";
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Today as yyyy-MM-dd.
     */
    public static String currentTime() {
        return formatDate(new Date(), DAY_FORMAT);
    }

    /**
     * The day one month before the given yyyy-MM-dd day, as yyyy-MM-dd; today's month ago when
     * the day cannot be parsed.
     */
    public static String getMonthAgo(String day) {
        Date date = getDateByFormat(day, DAY_FORMAT);
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        calendar.add(Calendar.MONTH, -1);
        return formatDate(calendar.getTime(), DAY_FORMAT);
    }

    /**
     * Milliseconds of the time in the given format, or the current time when it cannot be parsed.
     */
    public static long getDatelongMills(String time, String format) {
        Date date = getDateByFormat(time, format);
        return date == null ? System.currentTimeMillis() : date.getTime();
    }

    /**
     * Parses the text with the format; null when it is empty or does not match.
     */
    public static Date getDateByFormat(String time, String format) {
        if (time == null || time.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getStringByFormat(Date date, String format) {
        return formatDate(date, format);
    }

    public static String formatDate(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * The weekday name, e.g. 周一.
     */
    public static String getWeekStr(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The span from the start to duration minutes later, e.g. 10:30-11:00.
     */
    public static String getTimeBetweenByDuration(Date start, int duration) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        calendar.add(Calendar.MINUTE, duration);
        return formatDate(start, "HH:mm") + "-" + formatDate(calendar.getTime(), "HH:mm");
    }
}
