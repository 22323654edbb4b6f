/*
 * Puts an inner RecyclerView inside the refresh layout, with WrapAdapter between it and the
 * caller's adapter: head views come first, then the caller's items, then a footer while
 * mLoadingMore is true. An observer on the caller's adapter shifts its change notices by the
 * number of head views. Pull and scroll-to-end callbacks set the loading status and ask the chosen
 * listener. A GestureDetector on the list turns taps and long presses into ICustomClickListener
 * calls with positions in the caller's adapter. setAdapter must come before any load-more status
 * is set or any item is laid out, since both read the caller's adapter.
 */
package com.jq.meihuishidai.widget.recyclerlibrary.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jq.meihuishidai.widget.recyclerlibrary.listener.ICustomClickListener;
import com.jq.meihuishidai.widget.recyclerlibrary.listener.ICustomScrollListener;
import com.jq.meihuishidai.widget.recyclerlibrary.listener.IScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull-to-refresh, head views above the adapter's items and load-more when the
 * end is reached. A refresh or load-more request goes to the ICustomScrollListener if one is set,
 * else to the IScrollListener, and lasts until setRefreshStatus / setLoadMoreStatus is given
 * STATUS_COMPLETE (4). While loading more, a footer row says so.
 */
public class ScrollWrapRecycler extends SwipeRefreshLayout {

    public static final int STATUS_LOADING = 3;
    public static final int STATUS_COMPLETE = 4;

    /**
     * View types at the very bottom of the int range. Head view i gets TYPE_HEADER + i, so each
     * head has its own type.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private WrapAdapter mWrapAdapter = new WrapAdapter();
    private List<View> mHeadViews = new ArrayList<>();
    private TextView mFooterView;
    /**
     * True while the footer row is in the list; it also blocks new load-more requests.
     */
    private boolean mLoadingMore;
    private ICustomClickListener mCustomClickListener;
    private IScrollListener mIScrollListener;
    private ICustomScrollListener mCustomScrollListener;

    public ScrollWrapRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        // The inner list fills the layout and is the child whose pull starts a refresh.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterView.setText("正在加载...");
        mFooterView.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting the status first lets a custom listener hear STATUS_LOADING before the
                // refresh request.
                setRefreshStatus(STATUS_LOADING);
                IScrollListener listener = getScrollListener();
                if (listener != null) {
                    listener.refresh();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Asks for more only on a downward scroll that cannot go further down, and never
                // while loading more or refreshing.
                if (dy > 0 && !mLoadingMore && !isRefreshing() && !recyclerView.canScrollVertically(1)) {
                    // Posted because the status change inserts the footer, and RecyclerView does
                    // not allow adapter changes from inside its scroll callback.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            setLoadMoreStatus(STATUS_LOADING);
                            IScrollListener listener = getScrollListener();
                            if (listener != null) {
                                listener.loadMore();
                            }
                        }
                    });
                }
            }
        });
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                dispatchClick(e, false);
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                dispatchClick(e, true);
            }
        });
        mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // The detector sees every touch, but returning false leaves item views and
                // scrolling to handle the touch as usual.
                detector.onTouchEvent(e);
                return false;
            }
        });
    }

    private IScrollListener getScrollListener() {
        return mCustomScrollListener != null ? mCustomScrollListener : mIScrollListener;
    }

    private void dispatchClick(MotionEvent e, boolean longClick) {
        View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null || mCustomClickListener == null) {
            return;
        }
        // Head views are subtracted: a tap on a head gives a negative position and a tap on the
        // footer a position past the caller's items, and both are ignored.
        int position = mRecyclerView.getChildAdapterPosition(child) - mHeadViews.size();
        if (position < 0 || position >= mAdapter.getItemCount()) {
            return;
        }
        // The type comes from the caller's adapter; the extra objects argument is always empty
        // here.
        int type = mAdapter.getItemViewType(position);
        if (longClick) {
            mCustomClickListener.onLongClick(child, position, type);
        } else {
            mCustomClickListener.onClick(child, position, type);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a grid, head views and the footer take a whole row, while the caller's
                    // items take one span each.
                    int type = mWrapAdapter.getItemViewType(position);
                    return type == TYPE_FOOTER || type >= TYPE_HEADER && type < TYPE_HEADER + mHeadViews.size()
                            ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void addHeadView(View view) {
        // Head views get full-width, wrap-height list layout params.
        view.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mHeadViews.add(view);
        // A full change is sent because every caller item moves down by one position.
        mWrapAdapter.notifyDataSetChanged();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        // Each change notice from the caller's adapter is passed on shifted by the head count:
        // with 2 head views, an insert at 0 becomes an insert at 2.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mWrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                mWrapAdapter.notifyItemRangeChanged(positionStart + mHeadViews.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mWrapAdapter.notifyItemRangeInserted(positionStart + mHeadViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mWrapAdapter.notifyItemRangeRemoved(positionStart + mHeadViews.size(), itemCount);
            }
        });
        // The list holds the wrapper, never the caller's adapter directly.
        mRecyclerView.setAdapter(mWrapAdapter);
    }

    public boolean isLoadMored() {
        return mLoadingMore;
    }

    public void setRefreshStatus(int status) {
        // Any status other than STATUS_LOADING stops the spinner, not only STATUS_COMPLETE.
        setRefreshing(status == STATUS_LOADING);
        if (mCustomScrollListener != null) {
            mCustomScrollListener.scrollRefreshState(status);
        }
    }

    public void setLoadMoreStatus(int status) {
        boolean loading = status == STATUS_LOADING;
        // The footer is added or removed only when the state changes, so repeated calls do not
        // notify twice.
        if (loading != mLoadingMore) {
            mLoadingMore = loading;
            // The footer sits after the heads and items: with 1 head and 10 items it is at
            // position 11.
            int footerPosition = mHeadViews.size() + mAdapter.getItemCount();
            if (loading) {
                mWrapAdapter.notifyItemInserted(footerPosition);
            } else {
                mWrapAdapter.notifyItemRemoved(footerPosition);
            }
        }
        if (mCustomScrollListener != null) {
            mCustomScrollListener.scrollLoadMoreState(status);
        }
    }

    public void setCustomClickListener(ICustomClickListener customClickListener) {
        this.mCustomClickListener = customClickListener;
    }

    public void setmIScrollListener(IScrollListener iScrollListener) {
        this.mIScrollListener = iScrollListener;
    }

    public void setmCustomScrollListener(ICustomScrollListener customScrollListener) {
        this.mCustomScrollListener = customScrollListener;
    }

    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // E.g. 1 head, 10 items and loading more gives 12 rows.
            return mHeadViews.size() + (mAdapter == null ? 0 : mAdapter.getItemCount()) + (mLoadingMore ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeadViews.size()) {
                // Each head view has its own type, so onCreateViewHolder can find it as viewType -
                // TYPE_HEADER.
                return TYPE_HEADER + position;
            }
            position -= mHeadViews.size();
            // Any position past the caller's items is the footer.
            return position < mAdapter.getItemCount() ? mAdapter.getItemViewType(position) : TYPE_FOOTER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // The one footer TextView is reused, and at most one footer row exists at a time.
                return new RecyclerView.ViewHolder(mFooterView) {
                };
            }
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeadViews.size()) {
                // The head view itself becomes the holder's view, so each head view backs a single
                // holder.
                return new RecyclerView.ViewHolder(mHeadViews.get(viewType - TYPE_HEADER)) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            position -= mHeadViews.size();
            // Head views and the footer are skipped; only the caller's items are bound, at their
            // unshifted positions.
            if (position >= 0 && position < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, position);
            }
        }
    }
}
