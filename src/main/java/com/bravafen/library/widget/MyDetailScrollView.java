package com.bravafen.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The product list page's scroll view. When a slide stops it tells the StopCall whether the page is
 * more than one screen down (1) or not (0), so a back-to-top button can follow.
 */
public class MyDetailScrollView extends SlideScrollView {

    public interface StopCall {
        void stopSlide(int isStop);
    }

    /** One callback for the class, shared by every instance. */
    private static StopCall sCallback;

    public MyDetailScrollView(Context context) {
        super(context);
    }

    public MyDetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setCallback(StopCall callback) {
        sCallback = callback;
    }

    @Override
    void onSlide(boolean sliding) {
        if (!sliding && sCallback != null) {
            sCallback.stopSlide(getScrollY() > getHeight() ? 1 : 0);
        }
    }
}
