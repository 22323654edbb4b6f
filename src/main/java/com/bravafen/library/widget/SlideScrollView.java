package com.bravafen.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its subclass when a slide starts and when it has stopped (no scroll for
 * 100 ms). The base of MyDetailScrollView, MyMoveScrollView and MyScollScrollView.
 */
abstract class SlideScrollView extends ScrollView {

    private boolean mSliding;
    private final Runnable mStopCheck = new Runnable() {
        @Override
        public void run() {
            mSliding = false;
            onSlide(false);
        }
    };

    SlideScrollView(Context context) {
        super(context);
    }

    SlideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!mSliding) {
            mSliding = true;
            onSlide(true);
        }
        removeCallbacks(mStopCheck);
        postDelayed(mStopCheck, 100);
    }

    /**
     * Called with true once as a slide starts and with false when it has stopped.
     */
    abstract void onSlide(boolean sliding);
}
