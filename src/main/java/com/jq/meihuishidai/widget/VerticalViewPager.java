package com.jq.meihuishidai.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager that pages up and down. Touch events reach ViewPager with x and y swapped, and every
 * page is moved from its horizontal slot to the vertical one after the caller's PageTransformer
 * (whose translationY is added to) has run.
 */
public class VerticalViewPager extends ViewPager {

    private PageTransformer userTransformer;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        super.setPageTransformer(true, verticalTransformer);
    }

    private PageTransformer verticalTransformer = new PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationY(0);
            if (userTransformer != null) {
                userTransformer.transformPage(page, position);
            }
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getTranslationY() + position * page.getHeight());
        }
    };

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        userTransformer = transformer;
        super.setPageTransformer(reverseDrawingOrder, verticalTransformer);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
