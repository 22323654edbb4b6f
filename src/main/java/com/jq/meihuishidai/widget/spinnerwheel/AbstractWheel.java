package com.jq.meihuishidai.widget.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.jq.meihuishidai.widget.spinnerwheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel: shows the visible number of items (odd) with the current item in the middle,
 * the others faded, and empty items beyond the ends. Dragging up or down by one item height moves
 * the current item by one. Changes of the current item, by drag or by setCurrentItem, go to the
 * changing listeners; setting an adapter only keeps the current item inside its range.
 */
public class AbstractWheel extends LinearLayout {

    private WheelViewAdapter mViewAdapter;
    private int mVisibleItems = 5;
    private int mCurrentItem;
    private float mLastY;
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public AbstractWheel(Context context) {
        this(context, null);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        rebuildItems();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        mViewAdapter = viewAdapter;
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, viewAdapter.getItemsCount() - 1));
        rebuildItems();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        index = Math.max(0, Math.min(index, mViewAdapter.getItemsCount() - 1));
        if (index == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        rebuildItems();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void rebuildItems() {
        removeAllViews();
        if (mViewAdapter == null) {
            return;
        }
        int half = mVisibleItems / 2;
        for (int i = mCurrentItem - half; i <= mCurrentItem + half; i++) {
            View item = i >= 0 && i < mViewAdapter.getItemsCount()
                    ? mViewAdapter.getItem(i, null, this) : mViewAdapter.getEmptyItem(null, this);
            item.setAlpha(i == mCurrentItem ? 1f : 0.4f);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int itemHeight = getHeight() / mVisibleItems;
                int steps = (int) ((mLastY - event.getY()) / itemHeight);
                if (steps != 0) {
                    mLastY -= steps * itemHeight;
                    setCurrentItem(mCurrentItem + steps);
                }
                break;
        }
        return true;
    }
}
