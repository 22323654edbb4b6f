/*
 * Formats and parses dates with SimpleDateFormat and compares calendar days by truncating both
 * dates to local midnight through startOfDay.
 */
package com.jq.meihuishidai.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateHelper {

    /**
     * 服务器时间格式，如 "2017-08-01 12:30:00"
     */
    public static final SimpleDateFormat yyyyMMddHHmmss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 秒数转为指定格式的文字
     */
    public static String longToString(long seconds, String format) {
        // The input is in seconds, so it is scaled to milliseconds: 90 becomes 90000 after the
        // epoch.
        return new SimpleDateFormat(format).format(new Date(seconds * 1000));
    }

    /**
     * 按格式解析，失败返回 null
     */
    public static Date stringToDate(String str, String format) {
        try {
            return new SimpleDateFormat(format).parse(str);
        } catch (ParseException e) {
            Logger.d(e);
            return null;
        }
    }

    /**
     * 当前时间按格式转成文字再解析回来，格式里没有的部分被舍去
     */
    public static Date getCurrentDateWithFormat(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The round trip drops fields absent from the format: with "yyyy-MM-dd" the result is
        // today's midnight.
        return stringToDate(sdf.format(new Date()), format);
    }

    /**
     * 两个时间是否同一天
     */
    public static boolean ifSameDay(Date date1, Date date2) {
        return startOfDay(date1) == startOfDay(date2);
    }

    /**
     * 两个时间相差的天数（按日历日计，不分先后）
     */
    public static int differentDays(Date date1, Date date2) {
        long diff = Math.abs(startOfDay(date2) - startOfDay(date1));
        // Rounding instead of plain division absorbs a 23- or 25-hour day at a daylight-saving
        // change: 23 hours gives 0.96, which rounds to 1.
        return (int) Math.round(diff / 86400000.0);
    }

    /**
     * Clears hour, minute, second and millisecond in the default time zone, so two instants on the
     * same local day yield the same value.
     */
    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
