/*
 * Tells whether the local clock falls inside one of three daily one-hour sessions, and derives
 * from the current second of the day a countdown and the next start time. Each call reads the
 * clock afresh.
 */
package com.jq.meihuishidai.util;

import java.util.Calendar;

/**
 * 万款秒杀的场次时间。每天三场：10:00、15:00、20:00 开始，每场一小时。
 */
public class CMSActivityTimeUtil {

    private static final int[] START_HOURS = {10, 15, 20};
    private static final int DURATION_MINUTES = 60;

    /**
     * 当前是否在某一场之内
     */
    public static boolean isActivityTime() {
        return secondsLeft() > 0;
    }

    /**
     * 本场剩余时间 "HH:mm:ss"，不在活动时间内为 "00:00:00"
     */
    public static String getCountDownTime() {
        int left = Math.max(secondsLeft(), 0);
        // Example: at 15:20:00 secondsLeft returns 2400, which gives hours 0, minutes 40 and
        // seconds 0, so "00:40:00".
        return String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60);
    }

    /**
     * 今天下一场的开始时间 "HH:mm"，今天已没有场次时为 ""
     */
    public static String getNextCmsTime() {
        int now = secondOfDay();
        for (int hour : START_HOURS) {
            // Only a strictly later start counts: at exactly 10:00:00 the next start reported is
            // "15:00".
            if (hour * 3600 > now) {
                return String.format("%02d:00", hour);
            }
        }
        return "";
    }

    /**
     * 距本场结束的秒数；不在场次内时为 0 或负数
     */
    private static int secondsLeft() {
        int now = secondOfDay();
        for (int hour : START_HOURS) {
            int start = hour * 3600;
            int end = start + DURATION_MINUTES * 60;
            // Start is inclusive and end exclusive, so at 11:00:00 no session matches and 0 comes
            // back.
            if (now >= start && now < end) {
                return end - now;
            }
        }
        return 0;
    }

    private static int secondOfDay() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
    }
}
