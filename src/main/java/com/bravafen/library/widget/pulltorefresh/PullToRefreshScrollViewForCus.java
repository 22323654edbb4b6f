package com.bravafen.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Pull-to-refresh around a plain ScrollView, whose content is given as this view's XML child.
 */
public class PullToRefreshScrollViewForCus extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollViewForCus(Context context) {
        super(context, null);
    }

    public PullToRefreshScrollViewForCus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context, attrs);
    }
}
