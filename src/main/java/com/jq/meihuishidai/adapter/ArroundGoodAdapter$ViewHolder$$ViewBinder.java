/*
 * Connects a shop row holder to its thirteen child views by resource id and releases them again.
 * Each field is looked up as a required view, so a layout lacking any of these ids fails at bind
 * time with an error naming the field, and each view is cast to the field's declared type.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.XCRoundRectImageView;

/**
 * The type bound ties this binder to ArroundGoodAdapter.ViewHolder or its subclasses.
 */
public class ArroundGoodAdapter$ViewHolder$$ViewBinder<T extends ArroundGoodAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Order follows the holder's field order: image, name, distance, score, address, map trigger,
   * the dikou and sendgold texts, then the five star images.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    view = finder.findRequiredView(source, R.id.shopname, "field 'shopname'");
    target.shopname = finder.castView(view, R.id.shopname, "field 'shopname'");
    view = finder.findRequiredView(source, R.id.distanse, "field 'distanse'");
    target.distanse = finder.castView(view, R.id.distanse, "field 'distanse'");
    view = finder.findRequiredView(source, R.id.avar, "field 'avar'");
    target.avar = finder.castView(view, R.id.avar, "field 'avar'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.positionmap, "field 'positionmap'");
    target.positionmap = finder.castView(view, R.id.positionmap, "field 'positionmap'");
    view = finder.findRequiredView(source, R.id.dikou, "field 'dikou'");
    target.dikou = finder.castView(view, R.id.dikou, "field 'dikou'");
    view = finder.findRequiredView(source, R.id.sendgold, "field 'sendgold'");
    target.sendgold = finder.castView(view, R.id.sendgold, "field 'sendgold'");
    view = finder.findRequiredView(source, R.id.start1, "field 'start1'");
    target.start1 = finder.castView(view, R.id.start1, "field 'start1'");
    view = finder.findRequiredView(source, R.id.start2, "field 'start2'");
    target.start2 = finder.castView(view, R.id.start2, "field 'start2'");
    view = finder.findRequiredView(source, R.id.start3, "field 'start3'");
    target.start3 = finder.castView(view, R.id.start3, "field 'start3'");
    view = finder.findRequiredView(source, R.id.start4, "field 'start4'");
    target.start4 = finder.castView(view, R.id.start4, "field 'start4'");
    view = finder.findRequiredView(source, R.id.start5, "field 'start5'");
    target.start5 = finder.castView(view, R.id.start5, "field 'start5'");
  }

  /**
   * Nulling every bound field, the five stars included, lets the holder outlive the row without
   * keeping its views alive.
   */
  @Override public void unbind(T target) {
    target.pic = null;
    target.shopname = null;
    target.distanse = null;
    target.avar = null;
    target.address = null;
    target.positionmap = null;
    target.dikou = null;
    target.sendgold = null;
    target.start1 = null;
    target.start2 = null;
    target.start3 = null;
    target.start4 = null;
    target.start5 = null;
  }
}
