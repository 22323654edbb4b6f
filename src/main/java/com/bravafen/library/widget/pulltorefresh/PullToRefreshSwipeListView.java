/*
 * Supplies a SwipeMenuListView, built from this wrapper's context and XML attributes, as the
 * refreshable view that PullToRefreshBase pulls and refreshes.
 */
package com.bravafen.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.bravafen.library.widget.swipelistview.SwipeMenuListView;

/**
 * Pull-to-refresh around a SwipeMenuListView (its rows start at position 1, after the header row).
 */
public class PullToRefreshSwipeListView extends PullToRefreshBase<SwipeMenuListView> {

    public PullToRefreshSwipeListView(Context context) {
        super(context, null);
    }

    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        // Menus and their click handling are set afterwards on this list, through setMenuCreator
        // and setOnMenuItemClickListener.
        return new SwipeMenuListView(context, attrs);
    }
}
