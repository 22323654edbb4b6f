/*
 * Fills a SureShopCartAdatpter.ViewHolder's six view fields from an item view and nulls the same
 * six fields on unbind. Each view is looked up by its resource id and cast to the field's type.
 * ButterKnife.bind(this, view) in the holder's constructor reaches bind. findRequiredView fails
 * instead of leaving a field null when the layout lacks one of the ids.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class SureShopCartAdatpter$ViewHolder$$ViewBinder<T extends SureShopCartAdatpter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field in the error raised when the id is absent or the found
    // view's type does not match the field.
    view = finder.findRequiredView(source, R.id.productpic, "field 'productpic'");
    target.productpic = finder.castView(view, R.id.productpic, "field 'productpic'");
    view = finder.findRequiredView(source, R.id.productname, "field 'productname'");
    target.productname = finder.castView(view, R.id.productname, "field 'productname'");
    view = finder.findRequiredView(source, R.id.kindtext, "field 'kindtext'");
    target.kindtext = finder.castView(view, R.id.kindtext, "field 'kindtext'");
    view = finder.findRequiredView(source, R.id.speciname, "field 'speciname'");
    target.speciname = finder.castView(view, R.id.speciname, "field 'speciname'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.priceone, "field 'priceone'");
    target.priceone = finder.castView(view, R.id.priceone, "field 'priceone'");
  }

  /**
   * Releases the widget references so the holder no longer keeps the item view's children.
   */
  @Override public void unbind(T target) {
    target.productpic = null;
    target.productname = null;
    target.kindtext = null;
    target.speciname = null;
    target.number = null;
    target.priceone = null;
  }
}
