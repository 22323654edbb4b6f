/*
 * Connects the forecast fragment's search text, pull-to-refresh list and empty-state text to its
 * fields, and routes clicks on the search bar to the fragment's onClick.
 */
package com.jq.meihuishidai.activity.fragment.seckill;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class ForeshowFragment$$ViewBinder<T extends ForeshowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv'");
    target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
    view = finder.findRequiredView(source, R.id.foreshow_lv, "field 'foreshowLv'");
    target.foreshowLv = finder.castView(view, R.id.foreshow_lv, "field 'foreshowLv'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
    // The search layout isn't kept in a field; it only gets the listener, and the debouncing
    // wrapper drops repeated clicks that arrive before the first one is handled.
    view = finder.findRequiredView(source, R.id.search_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * The click listener stays on the view; only the three fields are cleared.
   */
  @Override public void unbind(T target) {
    target.searchTv = null;
    target.foreshowLv = null;
    target.noDataTv = null;
  }
}
