package com.syvetor.base.utils.date;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Calendar-day arithmetic and formatting of the app's day records (days as {@link DateStyle#YYYY_MM_DD}).
 */
public final class DateUtils {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private DateUtils() {
    }

    public static String format(Date date, DateStyle style) {
        return new SimpleDateFormat(style.getPattern(), Locale.US).format(date);
    }

    /** The day of the date, as the app stores days. */
    public static String formatDate(Date date) {
        return format(date, DateStyle.YYYY_MM_DD);
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * Calendar days from {@code earlierDay} to {@code laterDay} (both as stored days), negative when
     * {@code laterDay} comes first; -1 when either is not a day.
     */
    public static int daysBetween(String laterDay, String earlierDay) {
        Date later = parseDay(laterDay);
        Date earlier = parseDay(earlierDay);
        if (later == null || earlier == null) {
            return -1;
        }
        return (int) Math.round((later.getTime() - earlier.getTime()) / (double) DAY_MS);
    }

    private static Date parseDay(String day) {
        if (day == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getPattern(), Locale.US);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(day, position);
        return position.getIndex() == day.length() ? date : null;
    }
}
