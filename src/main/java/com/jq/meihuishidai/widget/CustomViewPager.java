/*
 * A ViewPager of T views, fed through a CommonViewPagerAdapter, that can flip pages back and forth
 * on its own and mirror the selected page on a ViewIndicator. Auto switching loops through the
 * page-change listener. startAutoSwitch posts mAutoSwitchRunnable, the runnable smooth-scrolls
 * with setCurrentItem, and the resulting SETTLING state posts it again. A user drag removes the
 * pending runnable, and the settle after release re-arms it. Item changes go through the wrapper
 * methods so mTotal tracks the adapter count.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.jq.meihuishidai.adapter.CommonViewPagerAdapter;

import java.util.List;

/**
 * @Description:自定义滚动框架，支持自动、手动滚动
 */
public class CustomViewPager<T extends View> extends ViewPager implements View.OnClickListener {
    /**
     * 5500 ms between automatic flips, counted from when a page starts settling.
     */
    private static final int DELAY_TIME = 5000 + 500;
    public static final int AUTO_SWITCH = 0;
    public static final int MANUAL_SWITCH = 1;

    private int mCurSwitchMode = AUTO_SWITCH;
    /**
     * True while moving forward; flipped at either end so pages bounce instead of wrapping.
     */
    private boolean direct = true;
    private int mItem = -100;
    public ChangePagerListener changePagerListener;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private CommonViewPagerAdapter<T> mPagerAdapter;
    private ViewIndicator mViewIndicator;
    private View.OnClickListener clickListener;

    /**
     * mTotal is refreshed only by this class's add and remove methods, so items added to the
     * adapter directly are not counted.
     */
    private int mCurrentPos, mTotal;
    String tag = null;

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        this.addOnPageChangeListener(mPageChangeListener);
    }

    public void setViewPagerAdapter(CommonViewPagerAdapter<T> pagerAdapter) {
        this.mPagerAdapter = pagerAdapter;
        this.setAdapter(mPagerAdapter);
    }

    public void startAutoSwitch() {
        // Nothing is scheduled with fewer than two pages or in MANUAL_SWITCH; removing first keeps
        // repeated calls from queuing two runnables.
        if (mTotal > 1 && mCurSwitchMode == AUTO_SWITCH) {
            mHandler.removeCallbacks(mAutoSwitchRunnable);
            mHandler.postDelayed(mAutoSwitchRunnable, DELAY_TIME);

        }
    }

    /**
     * The indicator count is taken from mTotal now, so items added later don't change it.
     */
    public void setIndicator(ViewIndicator viewIndicator) {
        this.mViewIndicator = viewIndicator;
        this.mViewIndicator.setMarginLeft(12);
        this.mViewIndicator.setIndicatorViewNum(mTotal);
    }

    public ViewIndicator getIndicator() {
        return this.mViewIndicator;
    }

    public void setViewPagerOnClick(View.OnClickListener l) {
        this.clickListener = l;
    }

    public void setSwitchMode(int scrollMode) {
        this.mCurSwitchMode = scrollMode;
    }

    //停止自动滚动
    public void reset() {
        this.mCurSwitchMode = AUTO_SWITCH;
        mHandler.removeCallbacks(mAutoSwitchRunnable);
    }

    /**
     * Only this method makes the pager each item's click listener, routing taps to
     * setViewPagerOnClick's listener; the single-item add methods don't.
     */
    public void addAll(List<T> items) {
        mPagerAdapter.addItemAll(items);
        mTotal = mPagerAdapter.getCount();
        for (T item : items) {
            item.setOnClickListener(this);
        }
    }

    public void add(T item) {
        mPagerAdapter.addItem(item);
        mTotal = mPagerAdapter.getCount();
    }

    public void add(T item, int pos) {
        mPagerAdapter.addItem(item, pos);
        mTotal = mPagerAdapter.getCount();
    }

    public void remove(T item) {
        mPagerAdapter.removeItem(item);
        mTotal = mPagerAdapter.getCount();
    }

    public void remove(int pos) {
        mPagerAdapter.removeItem(pos);
        mTotal = mPagerAdapter.getCount();

    }

    private OnPageChangeListener mPageChangeListener = new SimpleOnPageChangeListener() {

        // Keeps mCurrentPos in step with swipes so the next automatic step starts from the page
        // the user left.
        public void onPageSelected(int position) {
            mCurrentPos = position;
            mViewIndicator.setCurrentIndex(position);
            if (changePagerListener != null) {
                changePagerListener.changeBg(position);
            }
        }

        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    mItem = CustomViewPager.this.getCurrentItem();
                    mHandler.removeCallbacks(mAutoSwitchRunnable);
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    mItem = -100;

                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    // Every settle in auto mode, from a swipe or from the runnable itself, reposts
                    // the runnable, which keeps the loop going.
                    if (mCurSwitchMode == AUTO_SWITCH) {
                        mCurrentPos = CustomViewPager.this.getCurrentItem();
                        mHandler.postDelayed(mAutoSwitchRunnable, DELAY_TIME);
                    }
                    break;
            }
        }
    };
    private Runnable mAutoSwitchRunnable = new Runnable() {
        public void run() {

            if (mTotal > 1 && mCurSwitchMode == AUTO_SWITCH) {
                // With three pages, positions go 0, 1, 2, 1, 0, 1, since direct turns false at 2
                // and true at 0.
                if (mCurrentPos == mTotal - 1) {
                    direct = false;
                } else if (mCurrentPos == 0) {
                    direct = true;
                }
                if (direct) {
                    mCurrentPos++;
                } else
                    mCurrentPos--;
                int pos = mCurrentPos % mTotal;
                CustomViewPager.this.setCurrentItem(pos, true);
            }
        }
    };


    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public static interface ChangePagerListener {
        void changeBg(int pos);
    }

    public ChangePagerListener getChangePagerListener() {
        return changePagerListener;
    }

    public void setChangePagerListener(ChangePagerListener changePagerListener) {
        this.changePagerListener = changePagerListener;
    }

    /**
     * Overrides View.getTag with a String read from this class's own field; setTag(String) is an
     * overload writing only that field, separate from View.setTag(Object).
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
