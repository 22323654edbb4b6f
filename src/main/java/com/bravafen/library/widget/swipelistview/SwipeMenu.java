package com.bravafen.library.widget.swipelistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The items that a row of a SwipeMenuListView shows, left to right, when swiped to the left.
 */
public class SwipeMenu {

    final List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();
    final int mViewType;

    SwipeMenu(int viewType) {
        mViewType = viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    /** The adapter view type of the row this menu belongs to. */
    public int getViewType() {
        return mViewType;
    }
}
