/*
 * Copies the views of the order-detail screen into the fields of a BcOrderDetailActivity, and
 * clears them again. bind looks up each of 24 view ids in the given source, casts the view to the
 * field's type where needed and stores it. unbind sets the same 24 fields back to null. Both
 * methods must stay in step with the activity's @Bind fields: a field bound here but left out of
 * unbind keeps its view referenced after unbinding.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.CustomListView;

/**
 * Generic over T, so one binder serves BcOrderDetailActivity and any subclass of it. It writes the
 * activity's fields directly, so those fields cannot be private.
 */
public class BcOrderDetailActivity$$ViewBinder<T extends BcOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout lacking any of these ids makes binding
   * fail with an exception naming the quoted field, instead of leaving the field null. The local
   * view is reused for each id in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.shopname, "field 'shopname'");
    target.shopname = finder.castView(view, R.id.shopname, "field 'shopname'");
    view = finder.findRequiredView(source, R.id.orderstatus, "field 'orderstatus'");
    target.orderstatus = finder.castView(view, R.id.orderstatus, "field 'orderstatus'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    // line and bottom are declared as plain View, so the found view is stored as it is, with no
    // castView step. The other fields go through castView because their declared types are
    // narrower, and a view of the wrong widget class fails there.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = view;
    view = finder.findRequiredView(source, R.id.changetext, "field 'changetext'");
    target.changetext = finder.castView(view, R.id.changetext, "field 'changetext'");
    view = finder.findRequiredView(source, R.id.changecode, "field 'changecode'");
    target.changecode = finder.castView(view, R.id.changecode, "field 'changecode'");
    view = finder.findRequiredView(source, R.id.changestatus, "field 'changestatus'");
    target.changestatus = finder.castView(view, R.id.changestatus, "field 'changestatus'");
    view = finder.findRequiredView(source, R.id.gotouse, "field 'gotouse'");
    target.gotouse = finder.castView(view, R.id.gotouse, "field 'gotouse'");
    view = finder.findRequiredView(source, R.id.allprice, "field 'allprice'");
    target.allprice = finder.castView(view, R.id.allprice, "field 'allprice'");
    view = finder.findRequiredView(source, R.id.dikouprice, "field 'dikouprice'");
    target.dikouprice = finder.castView(view, R.id.dikouprice, "field 'dikouprice'");
    view = finder.findRequiredView(source, R.id.actutalprice, "field 'actutalprice'");
    target.actutalprice = finder.castView(view, R.id.actutalprice, "field 'actutalprice'");
    view = finder.findRequiredView(source, R.id.changenumtext, "field 'changenumtext'");
    target.changenumtext = finder.castView(view, R.id.changenumtext, "field 'changenumtext'");
    view = finder.findRequiredView(source, R.id.copybtn, "field 'copybtn'");
    target.copybtn = finder.castView(view, R.id.copybtn, "field 'copybtn'");
    view = finder.findRequiredView(source, R.id.ordernumtext, "field 'ordernumtext'");
    target.ordernumtext = finder.castView(view, R.id.ordernumtext, "field 'ordernumtext'");
    view = finder.findRequiredView(source, R.id.copyorderbtn, "field 'copyorderbtn'");
    target.copyorderbtn = finder.castView(view, R.id.copyorderbtn, "field 'copyorderbtn'");
    view = finder.findRequiredView(source, R.id.addtime, "field 'addtime'");
    target.addtime = finder.castView(view, R.id.addtime, "field 'addtime'");
    view = finder.findRequiredView(source, R.id.shopname2, "field 'shopname2'");
    target.shopname2 = finder.castView(view, R.id.shopname2, "field 'shopname2'");
    view = finder.findRequiredView(source, R.id.positionicon, "field 'positionicon'");
    target.positionicon = finder.castView(view, R.id.positionicon, "field 'positionicon'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.product_list, "field 'productList'");
    target.productList = finder.castView(view, R.id.product_list, "field 'productList'");
  }

  /**
   * Drops every view reference taken in bind, so the activity no longer holds its views; after
   * this call any use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.ivback = null;
    target.shopname = null;
    target.orderstatus = null;
    target.top = null;
    target.line = null;
    target.bottom = null;
    target.changetext = null;
    target.changecode = null;
    target.changestatus = null;
    target.gotouse = null;
    target.allprice = null;
    target.dikouprice = null;
    target.actutalprice = null;
    target.changenumtext = null;
    target.copybtn = null;
    target.ordernumtext = null;
    target.copyorderbtn = null;
    target.addtime = null;
    target.shopname2 = null;
    target.positionicon = null;
    target.address = null;
    target.distance = null;
    target.productList = null;
  }
}
