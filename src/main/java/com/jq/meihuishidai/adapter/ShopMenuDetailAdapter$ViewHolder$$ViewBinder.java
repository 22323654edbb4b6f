/*
 * Fills the ten view fields of a ShopMenuDetailAdapter row holder and later clears them. bind
 * looks up each field's view by id in the source, in a fixed order, and casts it to the field's
 * type. unbind nulls the same ten fields so the holder drops its references to the row's views.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class ShopMenuDetailAdapter$ViewHolder$$ViewBinder<T extends ShopMenuDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a layout without one of these ids makes binding fail with the
    // quoted field name, before any later field is set.
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    view = finder.findRequiredView(source, R.id.reward, "field 'reward'");
    target.reward = finder.castView(view, R.id.reward, "field 'reward'");
    view = finder.findRequiredView(source, R.id.special, "field 'special'");
    target.special = finder.castView(view, R.id.special, "field 'special'");
    view = finder.findRequiredView(source, R.id.productname, "field 'productname'");
    target.productname = finder.castView(view, R.id.productname, "field 'productname'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.pricetv, "field 'pricetv'");
    target.pricetv = finder.castView(view, R.id.pricetv, "field 'pricetv'");
    view = finder.findRequiredView(source, R.id.orprice, "field 'orprice'");
    target.orprice = finder.castView(view, R.id.orprice, "field 'orprice'");
    view = finder.findRequiredView(source, R.id.tobuy, "field 'tobuy'");
    target.tobuy = finder.castView(view, R.id.tobuy, "field 'tobuy'");
    view = finder.findRequiredView(source, R.id.dikou, "field 'dikou'");
    target.dikou = finder.castView(view, R.id.dikou, "field 'dikou'");
    view = finder.findRequiredView(source, R.id.zengsong, "field 'zengsong'");
    target.zengsong = finder.castView(view, R.id.zengsong, "field 'zengsong'");
  }

  /**
   * Clears exactly the fields bind set; a field added to bind must also be nulled here.
   */
  @Override public void unbind(T target) {
    target.pic = null;
    target.reward = null;
    target.special = null;
    target.productname = null;
    target.price = null;
    target.pricetv = null;
    target.orprice = null;
    target.tobuy = null;
    target.dikou = null;
    target.zengsong = null;
  }
}
