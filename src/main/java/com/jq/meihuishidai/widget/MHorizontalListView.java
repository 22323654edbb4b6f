package com.jq.meihuishidai.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The horizontal list used for category tabs and item rows inside the scrolling pages; it
 * behaves as HorizontalListView.
 */
public class MHorizontalListView extends HorizontalListView {

    public MHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
