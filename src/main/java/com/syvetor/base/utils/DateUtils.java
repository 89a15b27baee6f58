/*
 * Formats and parses dates with SimpleDateFormat patterns supplied by StringDecoder.decode, and
 * does plain millisecond arithmetic for minute-of-hour and day differences. Each call builds a
 * fresh SimpleDateFormat; because that formatter is not thread-safe, this keeps the static methods
 * usable from several threads. The server-time methods format whatever ServerTimeManager reports
 * instead of the device clock.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String getCurrentDate() {
        Date date = new Date();
        DateFormat dfs = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dfs.format(date);
    }

    public static String getServerDateTime() {
        DateFormat dfs = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dfs.format(ServerTimeManager.getInstance().getServerTime());
    }


    public static String getServerDate() {
        DateFormat dfs = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dfs.format(ServerTimeManager.getInstance().getServerTime());
    }

    public static String formatDate(Date date) {
        DateFormat dfs = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dfs.format(date);
    }

    public static String formatDateTime(Date date) {
        DateFormat dfs = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dfs.format(date);
    }

    public static String getCurrentTime() {
        Date date = new Date();
        DateFormat dfs = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dfs.format(date);
    }

    public static String getCurrentDateTime() {
        Date date = new Date();
        DateFormat dfs = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dfs.format(date);
    }

    public static boolean isSameDay(long time1, long time2) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Both times are formatted in the default time zone. They count as the same when their
        // formatted strings match, so the result depends on the decoded pattern.
        String date1 = sdf.format(time1);
        String date2 = sdf.format(time2);
        return date1.equals(date2);
    }

    /**
     * 将字符串解析为Date
     */
    public static Date parseDate(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ParsePosition pos = new ParsePosition(0);
        // The ParsePosition form returns null on a parse failure instead of throwing, and any text
        // after the matched part is ignored.
        return simpleDateFormat.parse(str, pos);
    }

    public static long parseTimeMillis(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ParsePosition pos = new ParsePosition(0);
        Date date = simpleDateFormat.parse(str, pos);
        // An unparseable string gives 0, the same value as the epoch itself.
        return date == null ? 0 : date.getTime();
    }

    public static String formatTimestamp(long timestamp) {
        return (new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}))).format(new Date(timestamp));
    }

    /**
     * 取毫秒时间戳在所在小时内的分钟数
     */
    public static String formatTimeOfDay(long timestamp) {
        long msOfDay = 24 * 60 * 60 * 1000;
        //当天毫秒数(一天中的某一毫秒)
        long ms = timestamp - timestamp / msOfDay * msOfDay;
        //一小时的毫秒数
        long msHour = 60 * 60 * 1000;
        //当前小时内的毫秒数
        long h = (ms - (ms / msHour) * msHour);
        return h / (60 * 1000) + "";
    }


    public static int daysBetween(Date earlyDate, Date laterDate) {
        long diffMs = laterDate.getTime() - earlyDate.getTime();
        // Integer division truncates toward zero, so 47 hours counts as 1 day, and reversed
        // arguments give a negative count.
        long diffDays = diffMs / (24 * 60 * 60 * 1000);
        return (int) diffDays;
    }

}
