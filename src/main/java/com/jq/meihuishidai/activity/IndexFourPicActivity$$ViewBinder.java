/*
 * ButterKnife binder that takes IndexFourPicActivity's pull-to-refresh list from the
 * products_page_list view and clears it again in unbind; findRequiredView fails if the layout
 * lacks that id.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class IndexFourPicActivity$$ViewBinder<T extends IndexFourPicActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.products_page_list, "field 'productListView'");
    target.productListView = finder.castView(view, R.id.products_page_list, "field 'productListView'");
  }

  @Override public void unbind(T target) {
    // Nulling the field drops the activity's hold on the view after unbinding.
    target.productListView = null;
  }
}
