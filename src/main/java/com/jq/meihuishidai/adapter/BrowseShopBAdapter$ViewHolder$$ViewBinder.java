/*
 * Fills the twelve view fields of BrowseShopBAdapter.ViewHolder from an inflated row and empties
 * them again. The holder's constructor calls ButterKnife.bind, which ends up in bind, where each
 * field is found by resource id in source and cast to its declared type. unbind later nulls the
 * same fields.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class BrowseShopBAdapter$ViewHolder$$ViewBinder<T extends BrowseShopBAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All lookups are required: a missing id makes findRequiredView fail with a message naming the
   * quoted field, and a view of the wrong type makes castView fail the same way. The row layout
   * must therefore keep these ids with matching view classes.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brows_date, "field 'browsDate'");
    target.browsDate = finder.castView(view, R.id.brows_date, "field 'browsDate'");
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.distence, "field 'distence'");
    target.distence = finder.castView(view, R.id.distence, "field 'distence'");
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
    view = finder.findRequiredView(source, R.id.point, "field 'point'");
    target.point = finder.castView(view, R.id.point, "field 'point'");
    view = finder.findRequiredView(source, R.id.commons, "field 'commons'");
    target.commons = finder.castView(view, R.id.commons, "field 'commons'");
    view = finder.findRequiredView(source, R.id.commonst, "field 'commonst'");
    target.commonst = finder.castView(view, R.id.commonst, "field 'commonst'");
  }

  /**
   * Sets every field bound above back to null, so the holder stops referencing the row's views
   * once it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.browsDate = null;
    target.pic = null;
    target.shopName = null;
    target.distence = null;
    target.start1 = null;
    target.start2 = null;
    target.start3 = null;
    target.start4 = null;
    target.start5 = null;
    target.point = null;
    target.commons = null;
    target.commonst = null;
  }
}
