package com.jq.meihuishidai.widget.recyclerlibrary.listener;

/**
 * IScrollListener that also hears every refresh and load-more status set on the
 * ScrollWrapRecycler. When set, it takes the requests instead of the IScrollListener.
 */
public interface ICustomScrollListener extends IScrollListener {
    void scrollRefreshState(int isRefreshing);

    void scrollLoadMoreState(int isLoaded);
}
