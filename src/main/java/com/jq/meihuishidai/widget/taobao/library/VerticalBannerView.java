/*
 * Shows one adapter item at a time and, once started, slides it up to reveal the next one every
 * GAP milliseconds, wrapping after the last. setupViews builds two item views. onMeasure gives
 * each the banner's full height, so the first fills the banner and the second waits just below it.
 * Each run of the runnable moves both views up by one height. The end listener then advances
 * mPosition, refills both views with the new pair and snaps them back to zero, so the same two
 * views are reused forever.
 */
package com.jq.meihuishidai.widget.taobao.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One-line banner that, once started, scrolls its adapter's items up one by one every 4 seconds,
 * round and round. Two item views take turns: the shown one and the next one below it.
 */
public class VerticalBannerView extends LinearLayout {

    /**
     * Milliseconds from one slide's start to the next, since the runnable reposts itself right
     * after starting the animation; DURATION is the slide itself.
     */
    private static final int GAP = 4000;
    private static final int DURATION = 500;

    private BaseBannerAdapter mAdapter;
    private View mFirstView;
    private View mSecondView;
    private int mPosition;

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Gives the adapter a link back here, so its setData can call setupViews.
     */
    public void setAdapter(BaseBannerAdapter adapter) {
        mAdapter = adapter;
        mAdapter.setBannerView(this);
        setupViews();
    }

    @SuppressWarnings("unchecked")
    void setupViews() {
        // Restarts from item 0. With an empty adapter no views remain and the method returns; the
        // runnable then skips animating because the count is not above 1.
        removeAllViews();
        mPosition = 0;
        if (mAdapter.getCount() == 0) {
            return;
        }
        mFirstView = mAdapter.getView(this);
        mSecondView = mAdapter.getView(this);
        mAdapter.setItem(mFirstView, mAdapter.getItem(0));
        // The modulo lets a one-item adapter show item 0 in both views instead of reading past the
        // end.
        mAdapter.setItem(mSecondView, mAdapter.getItem(1 % mAdapter.getCount()));
        addView(mFirstView);
        addView(mSecondView);
    }

    public void start() {
        // Removing first keeps repeated start calls from running two loops at once.
        removeCallbacks(mAnimRunnable);
        postDelayed(mAnimRunnable, GAP);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the loop; start has to be called again after the view is attached anew.
        removeCallbacks(mAnimRunnable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() == 0) {
            return;
        }
        // An exact height wins. Otherwise the banner is as tall as the first item: a 40px item
        // under wrap_content gives 40, and the second view lies below, outside the banner.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? getMeasuredHeight() : getChildAt(0).getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    private Runnable mAnimRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAdapter.getCount() > 1) {
                AnimatorSet set = new AnimatorSet();
                set.playTogether(ObjectAnimator.ofFloat(mFirstView, "translationY", 0, -getHeight()),
                        ObjectAnimator.ofFloat(mSecondView, "translationY", 0, -getHeight()));
                set.setDuration(DURATION);
                set.addListener(new AnimatorListenerAdapter() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Example with 3 items: position 2 becomes 0, the first view then shows
                        // item 0 and the second shows item 1 via (0 + 1) % 3.
                        mPosition = (mPosition + 1) % mAdapter.getCount();
                        mAdapter.setItem(mFirstView, mAdapter.getItem(mPosition));
                        mAdapter.setItem(mSecondView, mAdapter.getItem((mPosition + 1) % mAdapter.getCount()));
                        // Both views return to their laid-out places, so the new first item is
                        // visible without any jump.
                        mFirstView.setTranslationY(0);
                        mSecondView.setTranslationY(0);
                    }
                });
                set.start();
            }
            // Reposts even when nothing animated, so items that arrive later through setData begin
            // scrolling without another start call.
            postDelayed(this, GAP);
        }
    };
}
