/*
 * Supplies a MyScollScrollView, built from the context and XML attributes given to this wrapper,
 * as the refreshable view that PullToRefreshBase pulls and refreshes.
 */
package com.bravafen.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.bravafen.library.widget.MyScollScrollView;

/**
 * Pull-to-refresh around the home page's MyScollScrollView.
 */
public class PullToRefreshForIndexScrollview extends PullToRefreshBase<MyScollScrollView> {

    public PullToRefreshForIndexScrollview(Context context) {
        // The one-argument form has no XML to read, so it passes null attributes.
        super(context, null);
    }

    public PullToRefreshForIndexScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected MyScollScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new MyScollScrollView(context, attrs);
    }
}
