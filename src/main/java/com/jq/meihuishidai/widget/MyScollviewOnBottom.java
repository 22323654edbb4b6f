package com.jq.meihuishidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when the scroll reaches the bottom of its content
 * (onScrollBottomListener(true), once per arrival) and when it leaves it again (false).
 */
public class MyScollviewOnBottom extends ScrollView {

    private OnScrollToBottomListener onScrollToBottomListener;
    private boolean isBottom;

    public MyScollviewOnBottom(Context context) {
        super(context);
    }

    public MyScollviewOnBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        boolean bottom = t + getHeight() >= getChildAt(0).getMeasuredHeight();
        if (bottom != isBottom) {
            isBottom = bottom;
            if (onScrollToBottomListener != null) {
                onScrollToBottomListener.onScrollBottomListener(bottom);
            }
        }
    }

    public void setOnScrollToBottomListener(OnScrollToBottomListener listener) {
        this.onScrollToBottomListener = listener;
    }

    public interface OnScrollToBottomListener {
        void onScrollBottomListener(boolean isBottom);
    }
}
