package com.melterio.yugu.goretail.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers. Times are stored as millisecond strings (System.currentTimeMillis()); dates are
 * shown day first (dd/MM/yyyy) and keyed year first (yyyy-MM-dd).
 */
public class MyTimeUtils {

    public static final String DMY = "dd/MM/yyyy";
    public static final String DMYHMS = "dd/MM/yyyy HH:mm:ss";
    public static final String YMD = "yyyy-MM-dd";
    public static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowMillstoString() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String getNowTimeString() {
        return format(YMDHMS).format(new Date());
    }

    /** Now as dd/MM/yyyy HH:mm:ss, the form printed on reports. */
    public static String getDateToString() {
        return format(DMYHMS).format(new Date());
    }

    /** Today as yyyy-MM-dd; also used in file names, so it has no slash. */
    public static String getTodayString() {
        return getTodayString(YMD);
    }

    public static String getTodayString(String pattern) {
        return format(pattern).format(new Date());
    }

    public static String getTodayDMYString() {
        return getTodayString(DMY);
    }

    public static String getYesterday(String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        return format(pattern).format(calendar.getTime());
    }

    public static String date2Str(Date date, String pattern) {
        if (date == null) return "";
        return format(pattern).format(date);
    }

    /** A date as dd/MM/yyyy. */
    public static String date2String(Date date) {
        return date2Str(date, DMY);
    }

    /**
     * Parses a date; null when the text is empty or does not match the pattern.
     */
    public static Date str2Date(String text, String pattern) {
        if (TextUtils.isEmpty(text)) return null;
        try {
            return format(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Parses "dd/MM/yyyy H:mm:ss" (the form the date filters build, e.g. "05/03/2024 0:00:00") to
     * milliseconds; -1 when it does not parse.
     */
    public static long string2Millis(String text) {
        Date date = str2Date(text, DMYHMS);
        return date == null ? -1 : date.getTime();
    }

    /**
     * Millisecond text to dd/MM/yyyy HH:mm:ss. Ten digits or fewer are taken as seconds. Empty or
     * unparsable input gives "".
     */
    public static String millis2Date(String millis) {
        return millis2Date(millis, DMYHMS);
    }

    public static String millis2Date(String millis, String pattern) {
        long value = parseMillis(millis);
        return value < 0 ? "" : millis2Date(value, pattern);
    }

    public static String millis2Date(long millis) {
        return millis2Date(millis, DMYHMS);
    }

    public static String millis2Date(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    public static Calendar millis2Calendar(String millis) {
        Calendar calendar = Calendar.getInstance();
        long value = parseMillis(millis);
        if (value >= 0) calendar.setTimeInMillis(value);
        return calendar;
    }

    private static long parseMillis(String millis) {
        if (TextUtils.isEmpty(millis)) return -1;
        try {
            long value = Long.parseLong(millis.trim());
            return millis.trim().length() <= 10 ? value * 1000L : value;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static boolean sameDate(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(Date date) {
        if (date == null) return false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return sameDate(calendar, Calendar.getInstance());
    }

    public static boolean isYesterday(Date date) {
        if (date == null) return false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        return sameDate(calendar, yesterday);
    }

    /** True when now lies between begin and end, both included; false if either is null. */
    public static boolean belongCalendar(Date now, Date begin, Date end) {
        if (now == null || begin == null || end == null) return false;
        return !now.before(begin) && !now.after(end);
    }

    /**
     * True when the time of day now lies within start and end ("HH:mm" or "HH:mm:ss"). A range whose
     * end is before its start runs past midnight.
     */
    public static boolean timeIsInRound(String start, String end) {
        int from = secondsOfDay(start);
        int to = secondsOfDay(end);
        if (from < 0 || to < 0) return false;
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
        if (from <= to) return current >= from && current <= to;
        return current >= from || current <= to;
    }

    private static int secondsOfDay(String time) {
        if (TextUtils.isEmpty(time)) return -1;
        String[] parts = time.trim().split(":");
        try {
            int seconds = Integer.parseInt(parts[0]) * 3600;
            if (parts.length > 1) seconds += Integer.parseInt(parts[1]) * 60;
            if (parts.length > 2) seconds += Integer.parseInt(parts[2]);
            return seconds;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Start of today (00:00:00.000) in milliseconds. */
    public static long getTimesmorning() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** End of today (23:59:59.999) in milliseconds. */
    public static long getTimesnight() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTimesmorning());
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    /** The span from start to end as "H:mm", e.g. 65 minutes gives "1:05". */
    public static String getTimeSpanByNow(long start, long end) {
        long minutes = Math.max(0, end - start) / 60000L;
        return (minutes / 60) + ":" + String.format(Locale.US, "%02d", minutes % 60);
    }

    /**
     * True when the two millisecond times are more than limitedTime seconds apart.
     */
    public static boolean isMoreThanFiveMinutesApart(String millis1, String millis2, long limitedTime) {
        long a = parseMillis(millis1);
        long b = parseMillis(millis2);
        if (a < 0 || b < 0) return false;
        return Math.abs(a - b) > limitedTime * 1000L;
    }

    /**
     * True when a birthday (dd/MM/yyyy) is at least 18 years ago; false when it is missing or does
     * not parse.
     */
    public static boolean isTurns18(String birthday) {
        Date date = str2Date(birthday, DMY);
        if (date == null) return false;
        Calendar eighteen = Calendar.getInstance();
        eighteen.setTime(date);
        eighteen.add(Calendar.YEAR, 18);
        return !eighteen.after(Calendar.getInstance());
    }
}
