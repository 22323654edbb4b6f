/*
 * Copies the seven views of a cart row into a ShopCartAdapter.ViewHolder and clears them again.
 * ButterKnife calls bind with a finder and the row view as source. Each field is looked up by its
 * resource id and cast to the field's declared type. unbind nulls every field that bind set.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class ShopCartAdapter$ViewHolder$$ViewBinder<T extends ShopCartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing under the source. The quoted field name only
    // serves that error message, so it has to match the field assigned on the next line.
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.reducenum, "field 'reducenum'");
    target.reducenum = finder.castView(view, R.id.reducenum, "field 'reducenum'");
    view = finder.findRequiredView(source, R.id.numtext, "field 'numtext'");
    target.numtext = finder.castView(view, R.id.numtext, "field 'numtext'");
    view = finder.findRequiredView(source, R.id.increasebtn, "field 'increasebtn'");
    target.increasebtn = finder.castView(view, R.id.increasebtn, "field 'increasebtn'");
    view = finder.findRequiredView(source, R.id.productname, "field 'productname'");
    target.productname = finder.castView(view, R.id.productname, "field 'productname'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    // pic is the one field cast to ImageView; every other field in the holder is a TextView.
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
  }

  /**
   * Drops every view reference so the holder stops keeping the row alive, and bind must run again
   * before the fields are used.
   */
  @Override public void unbind(T target) {
    target.price = null;
    target.reducenum = null;
    target.numtext = null;
    target.increasebtn = null;
    target.productname = null;
    target.type = null;
    target.pic = null;
  }
}
