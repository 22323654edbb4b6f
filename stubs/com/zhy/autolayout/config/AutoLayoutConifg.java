// Stand-in for AutoLayout's com.zhy.autolayout.config.AutoLayoutConifg (name as the app spells
// it): the design screen that layout sizes in px are given for, and the device screen they are
// scaled to. The design is 750 x 1334 px: the app's own code sizes banners in 750ths of the
// screen width (e.g. MbMallIndexActivity's 307 * width / 750).
package com.zhy.autolayout.config;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AutoLayoutConifg {

    public static final int DESIGN_WIDTH = 750;
    public static final int DESIGN_HEIGHT = 1334;

    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    private boolean useDeviceSize;

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    /** Measure the whole display, system bars included, instead of the part left to the app. */
    public void useDeviceSize() {
        useDeviceSize = true;
    }

    /** The screen's width and height in px. */
    public int[] getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (useDeviceSize) wm.getDefaultDisplay().getRealMetrics(dm);
        else wm.getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
