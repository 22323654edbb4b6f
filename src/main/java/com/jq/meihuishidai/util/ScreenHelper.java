/*
 * Reads pixel dimensions and density from the context's display metrics and converts dp and sp
 * values to pixels.
 */
package com.jq.meihuishidai.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenHelper {

    public static class Screen {
        public int widthPixels;
        public int heightPixels;
    }

    public static Screen getScreenPix(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Screen screen = new Screen();
        screen.widthPixels = dm.widthPixels;
        screen.heightPixels = dm.heightPixels;
        return screen;
    }

    public static int getScreenWidthPix(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPix(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        return SizeUtils.dp2px(context, dpValue);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncation rounds to nearest: 15sp at scaled density 2.75 gives 41.25
        // + 0.5, truncated to 41, and 14sp at density 3 gives 42.5, truncated to 42.
        return (int) (spValue * fontScale + 0.5f);
    }
}
