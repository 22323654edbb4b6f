/*
 * Fills and clears the five view fields of a StoreProductAdapter row holder. bind takes each view
 * by its id from the source, requires it to be present and casts it to the field's type. unbind
 * sets those five fields back to null so the holder no longer points into the row.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class StoreProductAdapter$ViewHolder$$ViewBinder<T extends StoreProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here with the quoted field name, so the row layout must define pic,
    // productname, cart, cprice and oprice.
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    view = finder.findRequiredView(source, R.id.productname, "field 'productname'");
    target.productname = finder.castView(view, R.id.productname, "field 'productname'");
    view = finder.findRequiredView(source, R.id.cart, "field 'cart'");
    target.cart = finder.castView(view, R.id.cart, "field 'cart'");
    view = finder.findRequiredView(source, R.id.cprice, "field 'cprice'");
    target.cprice = finder.castView(view, R.id.cprice, "field 'cprice'");
    view = finder.findRequiredView(source, R.id.oprice, "field 'oprice'");
    target.oprice = finder.castView(view, R.id.oprice, "field 'oprice'");
  }

  /**
   * Nulls the same five fields bind assigned and nothing else.
   */
  @Override public void unbind(T target) {
    target.pic = null;
    target.productname = null;
    target.cart = null;
    target.cprice = null;
    target.oprice = null;
  }
}
