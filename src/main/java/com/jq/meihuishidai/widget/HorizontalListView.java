/*
 * Creates one child view per adapter item on every data change and keeps them all as children,
 * with no recycling. onMeasure sums the child widths, and onLayout places the children left to
 * right and stores the largest scroll offset in mMaxX. Scrolling moves the view's own scrollX.
 * Drags set it directly, while flings run through a Scroller that computeScroll advances each
 * frame, and both stay within 0..mMaxX. dispatchTouchEvent passes every event to the
 * GestureDetector after the children have had it.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * Horizontally scrolling list: every adapter item is laid out in one row, the row scrolls and
 * flings sideways, and a tap on an item goes to the OnItemClickListener. The parent may take
 * vertical drags. Without an exact height it is as high as its tallest item.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * The largest allowed scrollX, meaning content width minus view width. It is recalculated on
     * every layout and is 0 when the content fits.
     */
    private int mMaxX;
    /**
     * Drives flings only; drags bypass it.
     */
    private Scroller mScroller;
    private GestureDetector mGesture;

    /**
     * Any adapter change rebuilds every child view.
     */
    private DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetViews();
        }

        @Override
        public void onInvalidated() {
            resetViews();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling. Blocking parent interception keeps the
                // gesture here until it turns out to be vertical.
                mScroller.forceFinished(true);
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Mostly vertical movement lets the parent intercept again. Otherwise distanceX is
                // added to scrollX: at scrollX 100, a finger moving 20px left gives distanceX 20
                // and scrollX 120.
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollTo(Math.max(0, Math.min(getScrollX() + (int) distanceX, mMaxX)), 0);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a leftward fling (negative velocityX) must increase
                // scrollX. The min and max keep the fling within 0..mMaxX.
                mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
                // Invalidating causes computeScroll to run, which keeps the fling going.
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Adding scrollX converts the tap into the coordinates the children are laid out
                // in.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // The child index equals the adapter position, because resetViews adds
                        // exactly one child per item in adapter order.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first, so its changes no longer trigger rebuilds.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        // The adapter must not be null.
        mAdapter.registerDataSetObserver(mDataObserver);
        resetViews();
    }

    private void resetViews() {
        // Uses the in-layout variants so that no layout is requested for each child; a single
        // requestLayout follows at the end.
        removeAllViewsInLayout();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // convertView is always null, so every item gets a new view on each rebuild.
            View child = mAdapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(child, -1, params, true);
        }
        requestLayout();
        invalidate();
    }

    /**
     * This list keeps no selection: getSelectedView returns null and setSelection does nothing.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // A fixed width is measured exactly. wrap_content and match_parent widths get no
            // limit, so such a child takes its natural width.
            int childWidthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // The height comes from this view's height spec minus vertical padding, as
            // getChildMeasureSpec works it out for the child's height param.
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom(), params.height));
            width += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        // resolveSize uses the exact size for EXACTLY and caps the size for AT_MOST. So three
        // 200px items in an exact 480px width measure 480, while the content stays 600.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Example: content of 600 with no padding in a 480px view gives mMaxX 120. Content that
        // fits gives 0.
        mMaxX = Math.max(0, x + getPaddingRight() - getWidth());
        // When the content shrinks, this pulls scrollX back so the row is not left scrolled past
        // its end.
        if (getScrollX() > mMaxX) {
            scrollTo(mMaxX, 0);
        }
    }

    @Override
    public void computeScroll() {
        // Runs during drawing. While the fling lasts, each frame applies the Scroller's position
        // and schedules another frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first, so their own touch handling still runs. The detector then
        // sees every event, and the event counts as handled if either one handled it.
        boolean handled = super.dispatchTouchEvent(ev);
        return mGesture.onTouchEvent(ev) || handled;
    }
}
