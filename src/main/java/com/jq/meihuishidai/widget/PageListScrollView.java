package com.jq.meihuishidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Scroll view of a paged list page. Besides the bottom callback it reports through StopCall
 * whether the scroll has passed the top of the content's second child (the in-page tab bar below
 * the header), so the page can show its pinned copy of that bar.
 */
public class PageListScrollView extends MyScollviewOnBottom {

    private StopCall callback;

    public PageListScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null) {
            callback.stopSlide(t >= ((ViewGroup) getChildAt(0)).getChildAt(1).getTop());
        }
    }

    public void setCallback(StopCall callback) {
        this.callback = callback;
    }

    public interface StopCall {
        void stopSlide(boolean isStop);
    }
}
