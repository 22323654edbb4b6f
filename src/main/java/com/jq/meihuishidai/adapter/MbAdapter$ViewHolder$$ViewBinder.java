/*
 * Connects the MbAdapter.ViewHolder fields to the views of an inflated row. bind looks up each of
 * the eight ids in source through the Finder and stores the cast view, and unbind clears the same
 * eight fields. ButterKnife.bind in the holder's constructor runs this, so every field is set
 * before getView reads it.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbAdapter$ViewHolder$$ViewBinder<T extends MbAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the given field description, when the id is absent. Either row
    // layout can be passed in as source, so both layouts must contain all eight ids.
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
    // castView converts to the field's declared type, so exchange_button must be usable as a
    // TextView in both layouts.
    target.exchangeButton = finder.castView(view, R.id.exchange_button, "field 'exchangeButton'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row views.
    target.productpic = null;
    target.productname = null;
    target.price = null;
    target.sales = null;
    target.money = null;
    target.freetosend = null;
    target.changtext = null;
    target.exchangeButton = null;
  }
}
