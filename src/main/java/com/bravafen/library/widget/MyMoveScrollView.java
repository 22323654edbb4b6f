package com.bravafen.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The profile page's scroll view. It tells its StopCall the slide stage, for the title bar over it:
 * 1 while sliding; once stopped, 0 at the top, 2 within the first half screen, 3 further down.
 */
public class MyMoveScrollView extends SlideScrollView {

    public interface StopCall {
        void stopSlide(int isStop);
    }

    private StopCall mCallback;

    public MyMoveScrollView(Context context) {
        super(context);
    }

    public MyMoveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(StopCall callback) {
        mCallback = callback;
    }

    @Override
    void onSlide(boolean sliding) {
        if (mCallback == null) return;
        int y = getScrollY();
        mCallback.stopSlide(sliding ? 1 : y <= 0 ? 0 : y < getHeight() / 2 ? 2 : 3);
    }
}
