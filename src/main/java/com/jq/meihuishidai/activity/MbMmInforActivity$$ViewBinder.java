/*
 * Connects the views of an inflated MbMmInforActivity layout to the activity's package-visible
 * fields and later clears them. bind looks up each of the 26 ids in source through the ButterKnife
 * Finder, checks the view's type and assigns it to the matching field of target. unbind sets the
 * same 26 fields back to null. The two methods must stay in step: a field added to bind without a
 * matching null in unbind leaves the activity holding that view after unbinding.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.MyGridView;

/**
 * The bound on T lets this binder serve MbMmInforActivity or any subclass, since every assignment
 * only touches fields declared on MbMmInforActivity.
 */
public class MbMmInforActivity$$ViewBinder<T extends MbMmInforActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here is required: findRequiredView fails when source has no view with that id, so a
   * layout that drops any of these ids makes binding throw instead of leaving a field null. The
   * quoted text names the target field and only feeds the error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; it holds the raw View until castView
    // narrows it to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.mbname, "field 'mbname'");
    target.mbname = (TextView) finder.castView(view, R.id.mbname, "field 'mbname'");
    view = finder.findRequiredView(source, R.id.mbnum, "field 'mbnum'");
    target.mbnum = (TextView) finder.castView(view, R.id.mbnum, "field 'mbnum'");
    view = finder.findRequiredView(source, R.id.recharger, "field 'recharger'");
    target.recharger = (TextView) finder.castView(view, R.id.recharger, "field 'recharger'");
    // The id and the field name differ here: R.id.gotoorders is stored in gotoOrder, and the error
    // text names the field, not the id.
    view = finder.findRequiredView(source, R.id.gotoorders, "field 'gotoOrder'");
    target.gotoOrder = (RelativeLayout) finder.castView(view, R.id.gotoorders, "field 'gotoOrder'");
    // castView checks the found view against the field type, so the layout element with this id
    // must be a MyGridView or a subclass of it; a plain GridView makes binding fail.
    view = finder.findRequiredView(source, R.id.myTools, "field 'myTools'");
    target.myTools = (MyGridView) finder.castView(view, R.id.myTools, "field 'myTools'");
    view = finder.findRequiredView(source, R.id.useicon, "field 'useicon'");
    target.useicon = (ImageView) finder.castView(view, R.id.useicon, "field 'useicon'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (TextView) finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.toplayout, "field 'toplayout'");
    target.toplayout = (ScrollView) finder.castView(view, R.id.toplayout, "field 'toplayout'");
    view = finder.findRequiredView(source, R.id.mb_index, "field 'mbIndex'");
    target.mbIndex = (ImageView) finder.castView(view, R.id.mb_index, "field 'mbIndex'");
    view = finder.findRequiredView(source, R.id.mb_index_text, "field 'mbIndexText'");
    target.mbIndexText = (TextView) finder.castView(view, R.id.mb_index_text, "field 'mbIndexText'");
    view = finder.findRequiredView(source, R.id.indexlayout, "field 'indexlayout'");
    target.indexlayout = (LinearLayout) finder.castView(view, R.id.indexlayout, "field 'indexlayout'");
    view = finder.findRequiredView(source, R.id.mb_cart, "field 'mbCart'");
    target.mbCart = (ImageView) finder.castView(view, R.id.mb_cart, "field 'mbCart'");
    view = finder.findRequiredView(source, R.id.mb_cart_text, "field 'mbCartText'");
    target.mbCartText = (TextView) finder.castView(view, R.id.mb_cart_text, "field 'mbCartText'");
    view = finder.findRequiredView(source, R.id.cartlayout, "field 'cartlayout'");
    target.cartlayout = (LinearLayout) finder.castView(view, R.id.cartlayout, "field 'cartlayout'");
    view = finder.findRequiredView(source, R.id.mb_order, "field 'mbOrder'");
    target.mbOrder = (ImageView) finder.castView(view, R.id.mb_order, "field 'mbOrder'");
    view = finder.findRequiredView(source, R.id.mb_order_text, "field 'mbOrderText'");
    target.mbOrderText = (TextView) finder.castView(view, R.id.mb_order_text, "field 'mbOrderText'");
    view = finder.findRequiredView(source, R.id.mb_store, "field 'mbStore'");
    target.mbStore = (ImageView) finder.castView(view, R.id.mb_store, "field 'mbStore'");
    view = finder.findRequiredView(source, R.id.mb_store_text, "field 'mbStoreText'");
    target.mbStoreText = (TextView) finder.castView(view, R.id.mb_store_text, "field 'mbStoreText'");
    view = finder.findRequiredView(source, R.id.storelayout, "field 'storelayout'");
    target.storelayout = (LinearLayout) finder.castView(view, R.id.storelayout, "field 'storelayout'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = (LinearLayout) finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.orderlayout, "field 'orderlayout'");
    target.orderlayout = (LinearLayout) finder.castView(view, R.id.orderlayout, "field 'orderlayout'");
    // The five rows from waitpay to saleafter are bound last here, but only get their click
    // listeners later, in the activity's initView.
    view = finder.findRequiredView(source, R.id.waitpay, "field 'waitpay'");
    target.waitpay = (LinearLayout) finder.castView(view, R.id.waitpay, "field 'waitpay'");
    view = finder.findRequiredView(source, R.id.waitsend, "field 'waitsend'");
    target.waitsend = (LinearLayout) finder.castView(view, R.id.waitsend, "field 'waitsend'");
    view = finder.findRequiredView(source, R.id.waitreceive, "field 'waitreceive'");
    target.waitreceive = (LinearLayout) finder.castView(view, R.id.waitreceive, "field 'waitreceive'");
    view = finder.findRequiredView(source, R.id.waitcomment, "field 'waitcomment'");
    target.waitcomment = (LinearLayout) finder.castView(view, R.id.waitcomment, "field 'waitcomment'");
    view = finder.findRequiredView(source, R.id.saleafter, "field 'saleafter'");
    target.saleafter = (LinearLayout) finder.castView(view, R.id.saleafter, "field 'saleafter'");
  }

  /**
   * Drops the view references so the activity no longer holds them; any code that reads these
   * fields afterwards sees null. The order of the assignments has no effect.
   */
  @Override
  public void unbind(T target) {
    target.mbname = null;
    target.mbnum = null;
    target.recharger = null;
    target.gotoOrder = null;
    target.myTools = null;
    target.useicon = null;
    target.username = null;
    target.toplayout = null;
    target.mbIndex = null;
    target.mbIndexText = null;
    target.indexlayout = null;
    target.mbCart = null;
    target.mbCartText = null;
    target.cartlayout = null;
    target.mbOrder = null;
    target.mbOrderText = null;
    target.mbStore = null;
    target.mbStoreText = null;
    target.storelayout = null;
    target.bottom = null;
    target.orderlayout = null;
    target.waitpay = null;
    target.waitsend = null;
    target.waitreceive = null;
    target.waitcomment = null;
    target.saleafter = null;
  }
}
