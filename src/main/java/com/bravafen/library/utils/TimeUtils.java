package com.bravafen.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The span from time0 to time1, both in "yyyy-MM-dd HH:mm:ss", in the given unit: positive
     * when time1 is later. A time that can't be parsed counts as -1 ms.
     */
    public static long getIntervalTime(String time0, String time1, ConstUtils.TimeUnit unit) {
        return (string2Millis(time1) - string2Millis(time0)) / unit.millis;
    }

    private static long string2Millis(String time) {
        try {
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
