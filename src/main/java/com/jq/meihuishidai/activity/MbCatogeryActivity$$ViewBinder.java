/*
 * Looks up each view of a MbCatogeryActivity by its resource id and stores it in the matching
 * field, then clears all those fields again on unbind. bind has to run before the activity touches
 * any of these fields, and after unbind they are null again.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbCatogeryActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.MbCatogeryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each id is first found as a plain View,
    // then cast to the field's declared type. The quoted text names the field in the error
    // ButterKnife raises if the view is absent or of another type.
    View view;
    // Because each view is required, a layout without this id fails here at bind time instead of
    // leaving back null.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.mbcatogery, "field 'mbcatogery'");
    target.mbcatogery = finder.castView(view, R.id.mbcatogery, "field 'mbcatogery'");
    view = finder.findRequiredView(source, R.id.toplayout, "field 'toplayout'");
    target.toplayout = finder.castView(view, R.id.toplayout, "field 'toplayout'");
    // The tab bar is bound as icon, label and container for index, cart, order and store.
    // onBottomClick in the activity uses these to highlight one tab and attach the click handlers.
    view = finder.findRequiredView(source, R.id.mb_index, "field 'mbIndex'");
    target.mbIndex = finder.castView(view, R.id.mb_index, "field 'mbIndex'");
    view = finder.findRequiredView(source, R.id.mb_index_text, "field 'mbIndexText'");
    target.mbIndexText = finder.castView(view, R.id.mb_index_text, "field 'mbIndexText'");
    view = finder.findRequiredView(source, R.id.indexlayout, "field 'indexlayout'");
    target.indexlayout = finder.castView(view, R.id.indexlayout, "field 'indexlayout'");
    view = finder.findRequiredView(source, R.id.mb_cart, "field 'mbCart'");
    target.mbCart = finder.castView(view, R.id.mb_cart, "field 'mbCart'");
    view = finder.findRequiredView(source, R.id.mb_cart_text, "field 'mbCartText'");
    target.mbCartText = finder.castView(view, R.id.mb_cart_text, "field 'mbCartText'");
    view = finder.findRequiredView(source, R.id.cartlayout, "field 'cartlayout'");
    target.cartlayout = finder.castView(view, R.id.cartlayout, "field 'cartlayout'");
    view = finder.findRequiredView(source, R.id.mb_order, "field 'mbOrder'");
    target.mbOrder = finder.castView(view, R.id.mb_order, "field 'mbOrder'");
    view = finder.findRequiredView(source, R.id.mb_order_text, "field 'mbOrderText'");
    target.mbOrderText = finder.castView(view, R.id.mb_order_text, "field 'mbOrderText'");
    view = finder.findRequiredView(source, R.id.orderlayout, "field 'orderlayout'");
    target.orderlayout = finder.castView(view, R.id.orderlayout, "field 'orderlayout'");
    view = finder.findRequiredView(source, R.id.mb_store, "field 'mbStore'");
    target.mbStore = finder.castView(view, R.id.mb_store, "field 'mbStore'");
    view = finder.findRequiredView(source, R.id.mb_store_text, "field 'mbStoreText'");
    target.mbStoreText = finder.castView(view, R.id.mb_store_text, "field 'mbStoreText'");
    view = finder.findRequiredView(source, R.id.storelayout, "field 'storelayout'");
    target.storelayout = finder.castView(view, R.id.storelayout, "field 'storelayout'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, 17 in all, so the activity no longer holds
    // references to its views.
    target.back = null;
    target.title = null;
    target.mbcatogery = null;
    target.toplayout = null;
    target.mbIndex = null;
    target.mbIndexText = null;
    target.indexlayout = null;
    target.mbCart = null;
    target.mbCartText = null;
    target.cartlayout = null;
    target.mbOrder = null;
    target.mbOrderText = null;
    target.orderlayout = null;
    target.mbStore = null;
    target.mbStoreText = null;
    target.storelayout = null;
    target.bottom = null;
  }
}
