/*
 * Fills the four view fields of a ShopListAdapter row holder from an inflated row, then releases
 * them. bind finds each required view by its id inside the source and casts it to the field's
 * declared type; unbind sets all four fields to null so the holder stops referencing the row's
 * views.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class ShopListAdapter$ViewHolder$$ViewBinder<T extends ShopListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is missing from the
    // row layout, so the layout and the holder's field ids must stay in step.
    view = finder.findRequiredView(source, R.id.shoplogo, "field 'shoplogo'");
    target.shoplogo = finder.castView(view, R.id.shoplogo, "field 'shoplogo'");
    view = finder.findRequiredView(source, R.id.shopname, "field 'shopname'");
    target.shopname = finder.castView(view, R.id.shopname, "field 'shopname'");
    view = finder.findRequiredView(source, R.id.shop_type, "field 'shop_type'");
    target.shop_type = finder.castView(view, R.id.shop_type, "field 'shop_type'");
    view = finder.findRequiredView(source, R.id.cometoshop, "field 'cometoshop'");
    target.cometoshop = finder.castView(view, R.id.cometoshop, "field 'cometoshop'");
  }

  @Override public void unbind(T target) {
    target.shoplogo = null;
    target.shopname = null;
    target.shop_type = null;
    target.cometoshop = null;
  }
}
