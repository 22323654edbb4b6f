package com.jq.meihuishidai.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller that takes the same time for every scroll, set as a ViewPager's mScroller so page
 * switches run at a fixed speed.
 */
public class FixedSpeedScroller extends Scroller {

    private static final int DURATION = 600;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
