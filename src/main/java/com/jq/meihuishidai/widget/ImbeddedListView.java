/*
 * Adds a centered loading footer on startLoading and removes it on loadComplete. A flag records
 * whether a load is in progress, and callers can check it.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Full-height list embedded in a scroll view that pages by itself: startLoading shows a
 * "loading" footer until loadComplete.
 */
public class ImbeddedListView extends CustomListView {

    private TextView footerView;
    /**
     * True from startLoading until loadComplete.
     */
    private boolean loading;

    public ImbeddedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        // 12dp of vertical padding, converted by density.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setText("正在加载...");
    }

    public boolean isLoading() {
        return loading;
    }

    public void startLoading() {
        loading = true;
        // Added with no data and as not selectable, so it cannot be selected or clicked as a list
        // item.
        addFooterView(footerView, null, false);
    }

    public void loadComplete() {
        loading = false;
        removeFooterView(footerView);
    }
}
