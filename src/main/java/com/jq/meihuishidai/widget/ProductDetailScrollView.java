package com.jq.meihuishidai.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Scroll view that reports a scroll stage through StopCall for tinting the title bar: stage 1 at
 * the top, one stage more for every 50dp scrolled, up to 6. Also reports reaching the bottom.
 */
public class ProductDetailScrollView extends MyScollviewOnBottom {

    private StopCall callback;

    public ProductDetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null) {
            int step = (int) (50 * getResources().getDisplayMetrics().density);
            callback.stopSlide(Math.min(t / step + 1, 6));
        }
    }

    public void setCallback(StopCall callback) {
        this.callback = callback;
    }

    public interface StopCall {
        void stopSlide(int isStop);
    }
}
