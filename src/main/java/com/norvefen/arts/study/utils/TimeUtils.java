package com.norvefen.arts.study.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    // today as yyyy-MM-dd
    public static String currentTime() {
        return formatDate(new Date(), "yyyy-MM-dd");
    }

    // the yyyy-MM-dd day a month before DAY (before today when DAY cannot be read)
    public static String getMonthAgo(String day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getDatelongMills(day, "yyyy-MM-dd"));
        calendar.add(Calendar.MONTH, -1);
        return formatDate(calendar.getTime(), "yyyy-MM-dd");
    }

    // the time in milliseconds, the current time when it cannot be read
    public static long getDatelongMills(String time, String format) {
        Date date = getDateByFormat(time, format);
        return date == null ? System.currentTimeMillis() : date.getTime();
    }

    // null when the text is empty or does not match
    public static Date getDateByFormat(String time, String format) {
        try {
            return time == null ? null : new SimpleDateFormat(format, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getStringByFormat(Date date, String format) {
        return formatDate(date, format);
    }

    public static String formatDate(Date date, String format) {
        return date == null ? "" : new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    // e.g. 周一
    public static String getWeekStr(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return "周" + "日一二三四五六".charAt(calendar.get(Calendar.DAY_OF_WEEK) - 1);
    }

    // e.g. 10:30-11:00 for a start and a duration in minutes
    public static String getTimeBetweenByDuration(Date start, int duration) {
        return formatDate(start, "HH:mm") + "-" + formatDate(new Date(start.getTime() + duration * 60000L), "HH:mm");
    }
}
