/*
 * Attaches the widgets of one exchange-list row to the matching MbExchangeAdapter.ViewHolder
 * fields, and later detaches them. bind looks up each of the fifteen ids under the row view
 * through the Finder, then casts each result to the type of the field that receives it. unbind
 * sets the same fields back to null, so the holder no longer keeps references to the row's views.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

/**
 * The type parameter lets this binder fill any ViewHolder or subclass of it;
 * ButterKnife.bind(this, view) in the holder's constructor finds this class by its name and calls
 * bind.
 */
public class MbExchangeAdapter$ViewHolder$$ViewBinder<T extends MbExchangeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view handed to ButterKnife.bind, and the single local holds each lookup
   * until it is cast. Every field is set on its own, so the order of the lookups has no effect.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not in the row, so
    // the layout and the holder fields must stay in step.
    view = finder.findRequiredView(source, R.id.shopname, "field 'shopname'");
    target.shopname = finder.castView(view, R.id.shopname, "field 'shopname'");
    view = finder.findRequiredView(source, R.id.orderstus, "field 'orderstus'");
    target.orderstus = finder.castView(view, R.id.orderstus, "field 'orderstus'");
    view = finder.findRequiredView(source, R.id.ppic, "field 'ppic'");
    target.ppic = finder.castView(view, R.id.ppic, "field 'ppic'");
    view = finder.findRequiredView(source, R.id.pname, "field 'pname'");
    target.pname = finder.castView(view, R.id.pname, "field 'pname'");
    view = finder.findRequiredView(source, R.id.sname, "field 'sname'");
    target.sname = finder.castView(view, R.id.sname, "field 'sname'");
    view = finder.findRequiredView(source, R.id.pnum, "field 'pnum'");
    target.pnum = finder.castView(view, R.id.pnum, "field 'pnum'");
    view = finder.findRequiredView(source, R.id.pprice, "field 'pprice'");
    target.pprice = finder.castView(view, R.id.pprice, "field 'pprice'");
    view = finder.findRequiredView(source, R.id.porderno, "field 'porderno'");
    target.porderno = finder.castView(view, R.id.porderno, "field 'porderno'");
    view = finder.findRequiredView(source, R.id.copy, "field 'copy'");
    target.copy = finder.castView(view, R.id.copy, "field 'copy'");
    view = finder.findRequiredView(source, R.id.buynum, "field 'buynum'");
    target.buynum = finder.castView(view, R.id.buynum, "field 'buynum'");
    view = finder.findRequiredView(source, R.id.actualmoney, "field 'actualmoney'");
    target.actualmoney = finder.castView(view, R.id.actualmoney, "field 'actualmoney'");
    view = finder.findRequiredView(source, R.id.saleafter, "field 'saleafter'");
    target.saleafter = finder.castView(view, R.id.saleafter, "field 'saleafter'");
    view = finder.findRequiredView(source, R.id.orderstusbtn1, "field 'orderstusbtn1'");
    target.orderstusbtn1 = finder.castView(view, R.id.orderstusbtn1, "field 'orderstusbtn1'");
    view = finder.findRequiredView(source, R.id.orderstusbtn2, "field 'orderstusbtn2'");
    target.orderstusbtn2 = finder.castView(view, R.id.orderstusbtn2, "field 'orderstusbtn2'");
    view = finder.findRequiredView(source, R.id.mtxt, "field 'mtxt'");
    target.mtxt = finder.castView(view, R.id.mtxt, "field 'mtxt'");
  }

  /**
   * Clears every field that bind assigns, and nothing more; a field added to bind needs a matching
   * line here.
   */
  @Override public void unbind(T target) {
    target.shopname = null;
    target.orderstus = null;
    target.ppic = null;
    target.pname = null;
    target.sname = null;
    target.pnum = null;
    target.pprice = null;
    target.porderno = null;
    target.copy = null;
    target.buynum = null;
    target.actualmoney = null;
    target.saleafter = null;
    target.orderstusbtn1 = null;
    target.orderstusbtn2 = null;
    target.mtxt = null;
  }
}
