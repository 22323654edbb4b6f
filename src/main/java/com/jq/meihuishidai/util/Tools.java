/*
 * Small display helpers: dp2px delegates to SizeUtils, and converDistance formats a distance in
 * meters as text.
 */
package com.jq.meihuishidai.util;

import android.content.Context;

/**
 * 工具方法
 */
public class Tools {

    public static int dp2px(Context context, float dpValue) {
        return SizeUtils.dp2px(context, dpValue);
    }

    /**
     * 距离（米）转为显示文字：不足 1000 米显示 "850m"，否则显示 "1.2km"
     */
    public static String converDistance(float distance) {
        if (distance < 1000) {
            // The cast truncates rather than rounds, so 999.9 shows as "999m".
            return (int) distance + "m";
        }
        // String.format uses the default locale, which may print a comma as the decimal separator.
        return String.format("%.1fkm", distance / 1000);
    }
}
