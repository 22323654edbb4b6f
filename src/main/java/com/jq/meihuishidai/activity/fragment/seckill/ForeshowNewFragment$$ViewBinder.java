/*
 * Connects the newer forecast fragment's pull-to-refresh list and empty-state text to its fields.
 * findRequiredView throws if either id is missing, and unbind nulls both fields so the fragment's
 * callbacks can tell the views are gone.
 */
package com.jq.meihuishidai.activity.fragment.seckill;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class ForeshowNewFragment$$ViewBinder<T extends ForeshowNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.foreshow_new_lv, "field 'foreshowLv'");
    target.foreshowLv = finder.castView(view, R.id.foreshow_new_lv, "field 'foreshowLv'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
  }

  @Override public void unbind(T target) {
    target.foreshowLv = null;
    target.noDataTv = null;
  }
}
