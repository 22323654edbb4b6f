/*
 * Fills the nine view fields of a MbRecyclerAdapter.ViewHolder from whichever item layout the
 * holder was inflated with, and releases them. bind finds each id with findRequiredView and casts
 * it to the field's type. Both layouts the adapter uses must therefore contain all nine ids.
 * unbind sets the same fields back to null. The holder's constructor reaches this class through
 * ButterKnife.bind.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbRecyclerAdapter$ViewHolder$$ViewBinder<T extends MbRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in the error raised when an id is absent or the view has the
    // wrong type; exchange_button feeds the exchangeButton field.
    view = finder.findRequiredView(source, R.id.productpic, "field 'productpic'");
    target.productpic = finder.castView(view, R.id.productpic, "field 'productpic'");
    view = finder.findRequiredView(source, R.id.productname, "field 'productname'");
    target.productname = finder.castView(view, R.id.productname, "field 'productname'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.sales, "field 'sales'");
    target.sales = finder.castView(view, R.id.sales, "field 'sales'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.freetosend, "field 'freetosend'");
    target.freetosend = finder.castView(view, R.id.freetosend, "field 'freetosend'");
    view = finder.findRequiredView(source, R.id.changtext, "field 'changtext'");
    target.changtext = finder.castView(view, R.id.changtext, "field 'changtext'");
    view = finder.findRequiredView(source, R.id.exchange_button, "field 'exchangeButton'");
    target.exchangeButton = finder.castView(view, R.id.exchange_button, "field 'exchangeButton'");
    view = finder.findRequiredView(source, R.id.viewlayout, "field 'viewlayout'");
    target.viewlayout = finder.castView(view, R.id.viewlayout, "field 'viewlayout'");
  }

  /**
   * Nulls exactly the fields that bind assigns; keep the two lists in step when a binding is
   * added.
   */
  @Override public void unbind(T target) {
    target.productpic = null;
    target.productname = null;
    target.price = null;
    target.sales = null;
    target.money = null;
    target.freetosend = null;
    target.changtext = null;
    target.exchangeButton = null;
    target.viewlayout = null;
  }
}
