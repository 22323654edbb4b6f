/*
 * Supplies a MyMoveScrollView, built from the context and XML attributes given to this wrapper, as
 * the refreshable view that PullToRefreshBase pulls and refreshes.
 */
package com.bravafen.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.bravafen.library.widget.MyMoveScrollView;

/**
 * Pull-to-refresh around the profile page's MyMoveScrollView.
 */
public class PullToRefreshForMyScrollview extends PullToRefreshBase<MyMoveScrollView> {

    public PullToRefreshForMyScrollview(Context context) {
        // The one-argument form has no XML to read, so it passes null attributes.
        super(context, null);
    }

    public PullToRefreshForMyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected MyMoveScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new MyMoveScrollView(context, attrs);
    }
}
