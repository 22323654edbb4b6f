/*
 * Connects the mall screen's fields to the views in its inflated layout. bind looks up each of 29
 * views by resource id in the given source and assigns it to the matching field of the target.
 * unbind sets those same 29 fields back to null, so the target no longer holds the views. bind has
 * to run before the screen reads any of these fields, and after unbind every one of them is null
 * again.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

/**
 * Typed on any subclass of the mall screen, so one binder fills the inherited fields of subclasses
 * as well. Because the fields are assigned directly from this class, they cannot be private in the
 * target.
 */
public class MbMallIndexActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.MbMallIndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view only until it is cast and stored, and is then reused for the
    // next id.
    View view;
    // findRequiredView throws, with the description string in its message, when the id is absent
    // from the source. Binding stops at that point, and the fields assigned before it stay set.
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    // castView converts to the field's declared type. A view whose class does not match the
    // declared field type makes it throw with the same description.
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.title1, "field 'title1'");
    target.title1 = finder.castView(view, R.id.title1, "field 'title1'");
    view = finder.findRequiredView(source, R.id.leftiv, "field 'leftiv'");
    target.leftiv = finder.castView(view, R.id.leftiv, "field 'leftiv'");
    view = finder.findRequiredView(source, R.id.searchiv, "field 'searchiv'");
    target.searchiv = finder.castView(view, R.id.searchiv, "field 'searchiv'");
    view = finder.findRequiredView(source, R.id.searchEditext, "field 'searchEditext'");
    target.searchEditext = finder.castView(view, R.id.searchEditext, "field 'searchEditext'");
    view = finder.findRequiredView(source, R.id.title2, "field 'title2'");
    target.title2 = finder.castView(view, R.id.title2, "field 'title2'");
    view = finder.findRequiredView(source, R.id.catogary, "field 'catogary'");
    target.catogary = finder.castView(view, R.id.catogary, "field 'catogary'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.mylistview, "field 'mylistview'");
    target.mylistview = finder.castView(view, R.id.mylistview, "field 'mylistview'");
    view = finder.findRequiredView(source, R.id.recyclerLayout, "field 'recyclerLayout'");
    target.recyclerLayout = finder.castView(view, R.id.recyclerLayout, "field 'recyclerLayout'");
    // The description names the field, mbIndex, rather than the id mb_index, because it identifies
    // the field being filled in error messages.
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
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    view = finder.findRequiredView(source, R.id.collections, "field 'collections'");
    target.collections = finder.castView(view, R.id.collections, "field 'collections'");
    view = finder.findRequiredView(source, R.id.leftpic, "field 'leftpic'");
    target.leftpic = finder.castView(view, R.id.leftpic, "field 'leftpic'");
    // The notice widgets are looked up the same way as the rest, so the layout must contain them
    // even though the screen starts with the notice bar hidden.
    view = finder.findRequiredView(source, R.id.notice_text, "field 'noticeText'");
    target.noticeText = finder.castView(view, R.id.notice_text, "field 'noticeText'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.notice_layout, "field 'noticeLayout'");
    target.noticeLayout = finder.castView(view, R.id.notice_layout, "field 'noticeLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order they were bound. This only drops the references; the
    // views and any listeners set on them are left as they are.
    target.ivback = null;
    target.title1 = null;
    target.leftiv = null;
    target.searchiv = null;
    target.searchEditext = null;
    target.title2 = null;
    target.catogary = null;
    target.top = null;
    target.mylistview = null;
    target.recyclerLayout = null;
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
    target.refreshlayout = null;
    target.collections = null;
    target.leftpic = null;
    target.noticeText = null;
    target.delete = null;
    target.noticeLayout = null;
  }
}
