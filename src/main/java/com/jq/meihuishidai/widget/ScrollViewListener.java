/*
 * Callbacks for scroll position changes and scroll type changes of CustomHorizontalScrollView.
 */
package com.jq.meihuishidai.widget;

public interface ScrollViewListener {

    void onScrollChanged(int l, int t, int oldl, int oldt);

    void onScrollStateChanged(CustomHorizontalScrollView.ScrollType scrollType);
}
