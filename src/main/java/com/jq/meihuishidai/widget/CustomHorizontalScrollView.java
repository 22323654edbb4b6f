/*
 * Extends HorizontalScrollView to report both raw scroll offsets and a three-state scroll status
 * to one ScrollViewListener. A drag (ACTION_MOVE) reports TOUCH_SCROLL and cancels any polling.
 * Lifting the finger starts scrollRunnable on a Handler bound to the constructing thread's Looper.
 * That runnable samples getScrollX every 50 ms, reporting FLING while the offset keeps changing
 * and IDLE once two samples match. onScrollChanged passes each offset change on unchanged.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 自定义横向滚动控件
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

    private ScrollViewListener scrollViewListener;
    /**
     * 当前滚动位置
     */
    private int currentX = -9999999;
    private Handler mHandler;
    private ScrollType scrollType = ScrollType.IDLE;

    public CustomHorizontalScrollView(Context context) {
        this(context, null);

    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        mHandler = new Handler();
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                mHandler.post(scrollRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollType = ScrollType.TOUCH_SCROLL;
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollStateChanged(scrollType);
                }
                // Dropping the pending poll keeps an earlier release from reporting IDLE while the
                // finger is down again.
                mHandler.removeCallbacks(scrollRunnable);
                break;
        }
        return super.onTouchEvent(ev);
    }

    private Runnable scrollRunnable = new Runnable() {

        @Override
        public void run() {
            // Example: samples 120, 180, 180 report FLING, FLING, then IDLE, and the loop ends
            // because nothing reposts.
            if (getScrollX() == currentX) {
                scrollType = ScrollType.IDLE;
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollStateChanged(scrollType);
                }
                mHandler.removeCallbacks(this);
                return;
            } else {
                scrollType = ScrollType.FLING;
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollStateChanged(scrollType);
                }
            }
            // currentX carries over between gestures, so the first poll after a drag that moved
            // the view always reports FLING once before IDLE.
            currentX = getScrollX();
            mHandler.postDelayed(this, 50);
        }
    };

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    enum ScrollType {
        IDLE, TOUCH_SCROLL, FLING
    }
}
