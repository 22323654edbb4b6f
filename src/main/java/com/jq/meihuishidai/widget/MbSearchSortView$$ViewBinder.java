/*
 * Connects the six category TextViews of MbSearchSortView to the views with matching ids in its
 * inflated layout, and clears them again on unbind. bind finds each id with findRequiredView,
 * which fails with the quoted field name if the id is absent. castView then gives the view the
 * field's type. unbind nulls the same six fields.
 */
package com.jq.meihuishidai.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbSearchSortView$$ViewBinder<T extends MbSearchSortView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find must come before its cast. The single local view is reused for every id, so one pair
   * may move without touching another.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zonhe_sort_view, "field 'zonhe_sort_view'");
    target.zonhe_sort_view = finder.castView(view, R.id.zonhe_sort_view, "field 'zonhe_sort_view'");
    view = finder.findRequiredView(source, R.id.riyong_sort_view, "field 'riyong_sort_view'");
    target.riyong_sort_view = finder.castView(view, R.id.riyong_sort_view, "field 'riyong_sort_view'");
    view = finder.findRequiredView(source, R.id.jiadian_sort_view, "field 'jiadian_sort_view'");
    target.jiadian_sort_view = finder.castView(view, R.id.jiadian_sort_view, "field 'jiadian_sort_view'");
    view = finder.findRequiredView(source, R.id.meishi_sort_view, "field 'meishi_sort_view'");
    target.meishi_sort_view = finder.castView(view, R.id.meishi_sort_view, "field 'meishi_sort_view'");
    view = finder.findRequiredView(source, R.id.fushi_sort_view, "field 'fushi_sort_view'");
    target.fushi_sort_view = finder.castView(view, R.id.fushi_sort_view, "field 'fushi_sort_view'");
    view = finder.findRequiredView(source, R.id.meizhuang_sort_view, "field 'meizhuang_sort_view'");
    target.meizhuang_sort_view = finder.castView(view, R.id.meizhuang_sort_view, "field 'meizhuang_sort_view'");
  }

  /**
   * Resets every field that bind assigns. Any field added to bind needs a matching line here, or
   * it keeps its view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.zonhe_sort_view = null;
    target.riyong_sort_view = null;
    target.jiadian_sort_view = null;
    target.meishi_sort_view = null;
    target.fushi_sort_view = null;
    target.meizhuang_sort_view = null;
  }
}
