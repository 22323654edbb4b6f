/*
 * Binds the five views of one entry row into a MbMyTreasureAdapter.ViewHolder by id, casting each
 * to its field's type, and unbind nulls those fields again. The ids must match the holder's @Bind
 * annotations, because findRequiredView fails when a view is missing.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbMyTreasureAdapter$ViewHolder$$ViewBinder<T extends MbMyTreasureAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    view = finder.findRequiredView(source, R.id.pname, "field 'pname'");
    target.pname = finder.castView(view, R.id.pname, "field 'pname'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.treasureresult, "field 'treasureresult'");
    target.treasureresult = finder.castView(view, R.id.treasureresult, "field 'treasureresult'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  /**
   * Clears every field that bind set, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.pic = null;
    target.pname = null;
    target.price = null;
    target.treasureresult = null;
    target.time = null;
  }
}
