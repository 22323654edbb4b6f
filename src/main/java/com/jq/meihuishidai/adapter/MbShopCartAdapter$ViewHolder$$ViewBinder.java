/*
 * Connects each view field of the shopping-cart row holder to its view. bind looks up every
 * required id in the source view and casts it to the field's type. unbind clears the same nine
 * fields, so the holder no longer references the row's views.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbShopCartAdapter$ViewHolder$$ViewBinder<T extends MbShopCartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the row
    // layout must contain all nine ids or binding stops at the first missing one.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.productpic, "field 'productpic'");
    target.productpic = finder.castView(view, R.id.productpic, "field 'productpic'");
    view = finder.findRequiredView(source, R.id.productname, "field 'productname'");
    target.productname = finder.castView(view, R.id.productname, "field 'productname'");
    view = finder.findRequiredView(source, R.id.specname, "field 'specname'");
    target.specname = finder.castView(view, R.id.specname, "field 'specname'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.reducenum, "field 'reducenum'");
    target.reducenum = finder.castView(view, R.id.reducenum, "field 'reducenum'");
    view = finder.findRequiredView(source, R.id.numtext, "field 'numtext'");
    target.numtext = finder.castView(view, R.id.numtext, "field 'numtext'");
    view = finder.findRequiredView(source, R.id.increasebtn, "field 'increasebtn'");
    target.increasebtn = finder.castView(view, R.id.increasebtn, "field 'increasebtn'");
    view = finder.findRequiredView(source, R.id.changtext, "field 'changtext'");
    target.changtext = finder.castView(view, R.id.changtext, "field 'changtext'");
  }

  @Override public void unbind(T target) {
    // After unbind every holder field is null, so the holder must be bound again before any of its
    // views are touched.
    target.checkbox = null;
    target.productpic = null;
    target.productname = null;
    target.specname = null;
    target.price = null;
    target.reducenum = null;
    target.numtext = null;
    target.increasebtn = null;
    target.changtext = null;
  }
}
