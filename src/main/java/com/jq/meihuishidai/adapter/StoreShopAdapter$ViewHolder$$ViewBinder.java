/*
 * Connects the five view fields of a StoreShopAdapter row holder to a row layout and later
 * releases them. bind finds each required view by id in the source and casts it to the field's
 * type, one field at a time. unbind nulls all five fields so the holder no longer keeps the row's
 * views.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class StoreShopAdapter$ViewHolder$$ViewBinder<T extends StoreShopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup stops binding with an error naming the field if its id is absent from
    // the layout.
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    view = finder.findRequiredView(source, R.id.productname, "field 'productname'");
    target.productname = finder.castView(view, R.id.productname, "field 'productname'");
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.texttag1, "field 'texttag1'");
    target.texttag1 = finder.castView(view, R.id.texttag1, "field 'texttag1'");
    view = finder.findRequiredView(source, R.id.texttag2, "field 'texttag2'");
    target.texttag2 = finder.castView(view, R.id.texttag2, "field 'texttag2'");
  }

  /**
   * Mirrors bind: the five fields bind set are the five cleared here.
   */
  @Override public void unbind(T target) {
    target.pic = null;
    target.productname = null;
    target.distance = null;
    target.texttag1 = null;
    target.texttag2 = null;
  }
}
