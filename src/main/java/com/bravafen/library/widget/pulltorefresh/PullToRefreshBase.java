package com.bravafen.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravafen.library.R;

/**
 * Wraps a list, grid or scroll view (the refreshable view) between a header and a footer that sit
 * just outside its bounds. Pulling down while the view is at its top (or, in Mode.BOTH, up while
 * it is at its end) drags the header (footer) in; released past its height it stays in view and
 * the refresh listener is called, until onRefreshComplete(). A list or grid also tells its
 * OnLastItemVisibleListener when a scroll comes to rest with the last item shown. A ListView gets
 * an empty, unclickable header row, so its row positions start at 1.
 * Children given in XML go into the refreshable view (a scroll view's content).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** Only a pull down from the top refreshes. */
        PULL_FROM_START,
        /** A pull down from the top and a pull up from the end. */
        BOTH
    }

    public interface OnRefreshListener<V extends View> {
        /** Called for a pull from either end. */
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** The scroll views' position as they scroll. */
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    private final View mHeader;
    private final View mFooter;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private boolean mPullFromStart;
    private float mInitialY;
    private boolean mLastItemVisible;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private OnLastItemVisibleListener mOnLastItemVisibleListener;
    private AbsListView.OnScrollListener mOnListScrollListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.lib_ptr_header_height);

        // the XML attributes also reach the refreshable view (a grid's numColumns, a list's
        // divider); the id and visibility stay with this view, the padding moves to that one
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setId(View.NO_ID);
        mRefreshableView.setVisibility(VISIBLE);
        super.setPadding(0, 0, 0, 0);
        mHeader = LayoutInflater.from(context).inflate(R.layout.lib_ptr_header, this, false);
        mFooter = LayoutInflater.from(context).inflate(R.layout.lib_ptr_header, this, false);
        LayoutParams headerLp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
        headerLp.topMargin = -mHeaderHeight;
        LayoutParams footerLp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
        footerLp.bottomMargin = -mHeaderHeight;
        super.addView(mHeader, -1, headerLp);
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooter, -1, footerLp);
        resetLabels();

        if (mRefreshableView instanceof ListView) {
            // 1 px high: a list treats a row of no height at its top as scrolled out of view
            View headerRow = new View(context);
            headerRow.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 1));
            ((ListView) mRefreshableView).addHeaderView(headerRow, null, false);
        }
        if (mRefreshableView instanceof AbsListView) {
            ((AbsListView) mRefreshableView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (mOnListScrollListener != null) {
                        mOnListScrollListener.onScrollStateChanged(view, scrollState);
                    }
                    if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible && mOnLastItemVisibleListener != null) {
                        mOnLastItemVisibleListener.onLastItemVisible();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    mLastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
                    if (mOnListScrollListener != null) {
                        mOnListScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                }
            });
        }
    }

    /**
     * Builds the wrapped view; attrs are the ones given to this view in XML, or null.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) mRefreshableView).addView(child, index, params);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /** For the list and grid; null stops the calls. */
    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }

    /** For the scroll views. */
    public void setOnScrollListener(final OnScrollListener listener) {
        mRefreshableView.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                listener.onScroll(scrollY);
            }
        });
    }

    /** For the list and grid: also given the refreshable view's scroll events. */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnListScrollListener = listener;
    }

    /** For the list and grid. */
    public void setAdapter(ListAdapter adapter) {
        ((AbsListView) mRefreshableView).setAdapter(adapter);
    }

    /** For the list and grid; positions are the refreshable view's. */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        ((AbsListView) mRefreshableView).setOnItemClickListener(listener);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Ends a refresh (or a pull in progress): the header and footer go back out of view.
     */
    public void onRefreshComplete() {
        mRefreshing = false;
        mBeingDragged = false;
        scrollTo(0, 0);
        resetLabels();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing) return false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mInitialY = ev.getY();
            mBeingDragged = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !mBeingDragged) {
            checkDragStart(ev.getY() - mInitialY);
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitialY;
                if (!mBeingDragged) checkDragStart(dy);
                if (mBeingDragged) {
                    int pull = (int) ((mPullFromStart ? Math.max(0, dy) : Math.min(0, dy)) / FRICTION);
                    scrollTo(0, -pull);
                    boolean past = Math.abs(pull) >= mHeaderHeight;
                    setLabel(mPullFromStart ? mHeader : mFooter, past ? R.string.lib_ptr_release
                            : mPullFromStart ? R.string.lib_ptr_pull_down : R.string.lib_ptr_pull_up, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    if (Math.abs(getScrollY()) >= mHeaderHeight) {
                        startRefresh();
                    } else {
                        onRefreshComplete();
                    }
                }
                return true;
        }
        return false;
    }

    private void checkDragStart(float dy) {
        if (dy > mTouchSlop && !canScroll(-1)) {
            mBeingDragged = true;
            mPullFromStart = true;
        } else if (dy < -mTouchSlop && mMode == Mode.BOTH && !canScroll(1)) {
            mBeingDragged = true;
            mPullFromStart = false;
        }
    }

    /** Whether the refreshable view can scroll further up (-1) or down (1). */
    private boolean canScroll(int direction) {
        if (mRefreshableView instanceof AbsListView) {
            return ((AbsListView) mRefreshableView).canScrollList(direction);
        }
        return mRefreshableView.canScrollVertically(direction);
    }

    private void startRefresh() {
        mRefreshing = true;
        scrollTo(0, mPullFromStart ? -mHeaderHeight : mHeaderHeight);
        setLabel(mPullFromStart ? mHeader : mFooter, R.string.lib_ptr_refreshing, true);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mPullFromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void resetLabels() {
        setLabel(mHeader, R.string.lib_ptr_pull_down, false);
        setLabel(mFooter, R.string.lib_ptr_pull_up, false);
    }

    private static void setLabel(View bar, int textId, boolean progress) {
        ((TextView) bar.findViewById(R.id.lib_ptr_text)).setText(textId);
        bar.findViewById(R.id.lib_ptr_progress).setVisibility(progress ? VISIBLE : GONE);
    }
}
