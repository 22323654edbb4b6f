package com.jq.meihuishidai.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView scroll listener for paging: when a downward scroll shows the last item and the
 * list has grown since the last call, it calls onLoadMore with the next page number (2, 3, ...).
 * resetListener starts counting from page 1 again.
 */
public abstract class LoadMoreOnScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;
    private int currentPage = 1;
    private int previousTotal;

    public LoadMoreOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int total = layoutManager.getItemCount();
        if (dy > 0 && total > previousTotal && layoutManager.findLastVisibleItemPosition() >= total - 1) {
            previousTotal = total;
            currentPage++;
            onLoadMore(currentPage);
        }
    }

    public void resetListener() {
        currentPage = 1;
        previousTotal = 0;
    }

    /**
     * Lets the next scroll to the last item call onLoadMore again although the list has not grown,
     * e.g. after the last page asked for failed to load.
     */
    public void retry() {
        previousTotal = 0;
    }

    public abstract void onLoadMore(int currentPage);
}
