package com.bravafen.library.widget.swipelistview;

/**
 * Fills the swipe menu of a new row; menu.getViewType() is the row's adapter view type.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
