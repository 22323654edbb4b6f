/*
 * Wires the six views of a BcSearchShopActivity layout into that activity's fields. bind finds
 * each view by resource id in source, failing if it is missing, then casts it to the field's type
 * and assigns it. unbind sets all six fields back to null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.BcChooseShopBar;
import com.bravafen.library.widget.ClearEditText;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class BcSearchShopActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.BcSearchShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shoplistview, "field 'shoplistview'");
    target.shoplistview = finder.castView(view, R.id.shoplistview, "field 'shoplistview'");
    view = finder.findRequiredView(source, R.id.searchEditext, "field 'searchEditext'");
    target.searchEditext = finder.castView(view, R.id.searchEditext, "field 'searchEditext'");
    view = finder.findRequiredView(source, R.id.leftiv, "field 'leftiv'");
    target.leftiv = finder.castView(view, R.id.leftiv, "field 'leftiv'");
    view = finder.findRequiredView(source, R.id.positioniv, "field 'positioniv'");
    target.positioniv = finder.castView(view, R.id.positioniv, "field 'positioniv'");
    view = finder.findRequiredView(source, R.id.searchiv, "field 'searchiv'");
    target.searchiv = finder.castView(view, R.id.searchiv, "field 'searchiv'");
    view = finder.findRequiredView(source, R.id.choosebar2, "field 'choosebar2'");
    // The cast is to the custom BcChooseShopBar type, so the view with the choosebar2 id must be
    // of that class.
    target.choosebar2 = finder.castView(view, R.id.choosebar2, "field 'choosebar2'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field, so no view stays referenced from the target once it is
    // unbound.
    target.shoplistview = null;
    target.searchEditext = null;
    target.leftiv = null;
    target.positioniv = null;
    target.searchiv = null;
    target.choosebar2 = null;
  }
}
