package com.jq.meihuishidai.widget.recyclerlibrary.listener;

/**
 * Pull-to-refresh and load-more requests of a ScrollWrapRecycler.
 */
public interface IScrollListener {
    void loadMore();

    void refresh();
}
