/*
 * Converts dp values to pixels using the display density. Reads the status bar and navigation bar
 * heights by looking up the platform's own dimension resources by name.
 */
package com.jq.meihuishidai.util;

import android.content.Context;

/**
 * 尺寸转换
 */
public class SizeUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 状态栏高度（px），系统没有这个尺寸时为 0
     */
    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    /**
     * 导航栏高度（px），系统没有这个尺寸时为 0
     */
    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    private static int getSystemDimen(Context context, String name) {
        // getIdentifier returns 0 when no resource has that name, and the check below turns that
        // into 0 px.
        int resourceId = context.getResources().getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
