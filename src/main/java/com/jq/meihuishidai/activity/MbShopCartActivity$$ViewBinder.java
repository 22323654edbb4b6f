/*
 * Binds the cart screen's views into the activity's fields and releases them again. bind runs the
 * same two steps for each of the 22 fields: the finder looks up the view with that id in source,
 * then casts it to the field's type and assigns it to target. The quoted text passed with each
 * call names the field, so a lookup or cast failure can report which field caused it. unbind sets
 * the same 22 fields back to null. The activity can then drop its view references without holding
 * on to the old layout.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import com.jq.meihuishidai.R;

public class MbShopCartActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.MbShopCartActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout without one of these ids fails here rather than leaving a
   * null field behind. The order of the pairs does not matter; each pair reuses the local view
   * only to carry one lookup into its cast.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.toplayout, "field 'toplayout'");
    target.toplayout = finder.castView(view, R.id.toplayout, "field 'toplayout'");
    view = finder.findRequiredView(source, R.id.cartList, "field 'cartList'");
    target.cartList = finder.castView(view, R.id.cartList, "field 'cartList'");
    view = finder.findRequiredView(source, R.id.mb_index, "field 'mbIndex'");
    target.mbIndex = finder.castView(view, R.id.mb_index, "field 'mbIndex'");
    view = finder.findRequiredView(source, R.id.mb_index_text, "field 'mbIndexText'");
    target.mbIndexText = finder.castView(view, R.id.mb_index_text, "field 'mbIndexText'");
    view = finder.findRequiredView(source, R.id.indexlayout, "field 'indexlayout'");
    target.indexlayout = finder.castView(view, R.id.indexlayout, "field 'indexlayout'");
    view = finder.findRequiredView(source, R.id.mb_order, "field 'mbOrder'");
    target.mbOrder = finder.castView(view, R.id.mb_order, "field 'mbOrder'");
    view = finder.findRequiredView(source, R.id.mb_order_text, "field 'mbOrderText'");
    target.mbOrderText = finder.castView(view, R.id.mb_order_text, "field 'mbOrderText'");
    view = finder.findRequiredView(source, R.id.orderlayout, "field 'orderlayout'");
    target.orderlayout = finder.castView(view, R.id.orderlayout, "field 'orderlayout'");
    view = finder.findRequiredView(source, R.id.mb_cart, "field 'mbCart'");
    target.mbCart = finder.castView(view, R.id.mb_cart, "field 'mbCart'");
    view = finder.findRequiredView(source, R.id.mb_cart_text, "field 'mbCartText'");
    target.mbCartText = finder.castView(view, R.id.mb_cart_text, "field 'mbCartText'");
    view = finder.findRequiredView(source, R.id.cartlayout, "field 'cartlayout'");
    target.cartlayout = finder.castView(view, R.id.cartlayout, "field 'cartlayout'");
    view = finder.findRequiredView(source, R.id.mb_store, "field 'mbStore'");
    target.mbStore = finder.castView(view, R.id.mb_store, "field 'mbStore'");
    view = finder.findRequiredView(source, R.id.mb_store_text, "field 'mbStoreText'");
    target.mbStoreText = finder.castView(view, R.id.mb_store_text, "field 'mbStoreText'");
    view = finder.findRequiredView(source, R.id.storelayout, "field 'storelayout'");
    target.storelayout = finder.castView(view, R.id.storelayout, "field 'storelayout'");
    view = finder.findRequiredView(source, R.id.checkAll, "field 'checkAll'");
    target.checkAll = finder.castView(view, R.id.checkAll, "field 'checkAll'");
    view = finder.findRequiredView(source, R.id.pricesum, "field 'pricesum'");
    target.pricesum = finder.castView(view, R.id.pricesum, "field 'pricesum'");
    view = finder.findRequiredView(source, R.id.submitorder, "field 'submitorder'");
    target.submitorder = finder.castView(view, R.id.submitorder, "field 'submitorder'");
    view = finder.findRequiredView(source, R.id.bottomchoose, "field 'bottomchoose'");
    target.bottomchoose = finder.castView(view, R.id.bottomchoose, "field 'bottomchoose'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.mbsum, "field 'mbsum'");
    target.mbsum = finder.castView(view, R.id.mbsum, "field 'mbsum'");
  }

  /**
   * Clears every field that bind assigned, one for one. Any field added to bind should also be
   * cleared here, or the activity keeps a reference to a view it no longer owns.
   */
  @Override public void unbind(T target) {
    target.ivback = null;
    target.delete = null;
    target.toplayout = null;
    target.cartList = null;
    target.mbIndex = null;
    target.mbIndexText = null;
    target.indexlayout = null;
    target.mbOrder = null;
    target.mbOrderText = null;
    target.orderlayout = null;
    target.mbCart = null;
    target.mbCartText = null;
    target.cartlayout = null;
    target.mbStore = null;
    target.mbStoreText = null;
    target.storelayout = null;
    target.checkAll = null;
    target.pricesum = null;
    target.submitorder = null;
    target.bottomchoose = null;
    target.bottom = null;
    target.mbsum = null;
  }
}
