/*
 * Links the MbCollectionAdapter.ViewHolder fields to the five views of a collection row by id,
 * failing with the field's name when a view is missing. unbind sets those fields back to null. The
 * field names, including procutprice, match the holder's fields exactly and have to change
 * together with them.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbCollectionAdapter$ViewHolder$$ViewBinder<T extends MbCollectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.productiv, "field 'productiv'");
    target.productiv = finder.castView(view, R.id.productiv, "field 'productiv'");
    view = finder.findRequiredView(source, R.id.producttitle, "field 'producttitle'");
    target.producttitle = finder.castView(view, R.id.producttitle, "field 'producttitle'");
    view = finder.findRequiredView(source, R.id.procutprice, "field 'procutprice'");
    target.procutprice = finder.castView(view, R.id.procutprice, "field 'procutprice'");
    view = finder.findRequiredView(source, R.id.sales, "field 'sales'");
    target.sales = finder.castView(view, R.id.sales, "field 'sales'");
  }

  @Override public void unbind(T target) {
    target.checkbox = null;
    target.productiv = null;
    target.producttitle = null;
    target.procutprice = null;
    target.sales = null;
  }
}
