/*
 * Binds the four sort items (sales, popularity, newest and price) to the target's fields by
 * resource id and clears them on unbind. The ids must resolve to SortItemView instances, since
 * castView converts each found view to the field's type. A missing id is reported with the field's
 * name.
 */
package com.jq.meihuishidai.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class SortView$$ViewBinder<T extends SortView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sale_sort_view, "field 'saleSortView'");
    target.saleSortView = finder.castView(view, R.id.sale_sort_view, "field 'saleSortView'");
    view = finder.findRequiredView(source, R.id.popularity_sort_view, "field 'popularitySortView'");
    target.popularitySortView = finder.castView(view, R.id.popularity_sort_view, "field 'popularitySortView'");
    view = finder.findRequiredView(source, R.id.newest_sort_view, "field 'newestSortView'");
    target.newestSortView = finder.castView(view, R.id.newest_sort_view, "field 'newestSortView'");
    view = finder.findRequiredView(source, R.id.price_sort_view, "field 'priceSortView'");
    target.priceSortView = finder.castView(view, R.id.price_sort_view, "field 'priceSortView'");
  }

  @Override public void unbind(T target) {
    target.saleSortView = null;
    target.popularitySortView = null;
    target.newestSortView = null;
    target.priceSortView = null;
  }
}
