/*
 * Binds and unbinds the ten views of a GoodListAdapter row holder: the picture, name, two gold
 * labels, sales, two price labels, price text, add-to-cart label and reward. bind looks up each
 * view by resource id in the source and casts it into the same-named holder field. Every lookup is
 * required, so a row layout without one of these ids fails during binding. unbind nulls each of
 * the same ten fields, letting the holder drop its references once the rows are gone.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class GoodListAdapter$ViewHolder$$ViewBinder<T extends GoodListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The order of lookups does not matter; each pair only sets its own field.
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    view = finder.findRequiredView(source, R.id.goodname, "field 'goodname'");
    target.goodname = finder.castView(view, R.id.goodname, "field 'goodname'");
    view = finder.findRequiredView(source, R.id.dikou, "field 'dikou'");
    target.dikou = finder.castView(view, R.id.dikou, "field 'dikou'");
    view = finder.findRequiredView(source, R.id.zengsong, "field 'zengsong'");
    target.zengsong = finder.castView(view, R.id.zengsong, "field 'zengsong'");
    view = finder.findRequiredView(source, R.id.sales, "field 'sales'");
    target.sales = finder.castView(view, R.id.sales, "field 'sales'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.pricetv, "field 'pricetv'");
    target.pricetv = finder.castView(view, R.id.pricetv, "field 'pricetv'");
    view = finder.findRequiredView(source, R.id.orprice, "field 'orprice'");
    target.orprice = finder.castView(view, R.id.orprice, "field 'orprice'");
    view = finder.findRequiredView(source, R.id.addcart, "field 'addcart'");
    target.addcart = finder.castView(view, R.id.addcart, "field 'addcart'");
    view = finder.findRequiredView(source, R.id.reward, "field 'reward'");
    target.reward = finder.castView(view, R.id.reward, "field 'reward'");
  }

  /**
   * Clears exactly the fields that bind set, so a holder can be bound again later.
   */
  @Override public void unbind(T target) {
    target.pic = null;
    target.goodname = null;
    target.dikou = null;
    target.zengsong = null;
    target.sales = null;
    target.price = null;
    target.pricetv = null;
    target.orprice = null;
    target.addcart = null;
    target.reward = null;
  }
}
