/*
 * Supplies a MyDetailScrollView, built from the context and XML attributes given to this wrapper,
 * as the refreshable view that PullToRefreshBase pulls and refreshes.
 */
package com.bravafen.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.bravafen.library.widget.MyDetailScrollView;

/**
 * Pull-to-refresh around the product list page's MyDetailScrollView.
 */
public class PullToRefreshForMyDetailScrollview extends PullToRefreshBase<MyDetailScrollView> {

    public PullToRefreshForMyDetailScrollview(Context context) {
        // The one-argument form has no XML to read, so it passes null attributes, and the scroll
        // view gets none either.
        super(context, null);
    }

    public PullToRefreshForMyDetailScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected MyDetailScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new MyDetailScrollView(context, attrs);
    }
}
