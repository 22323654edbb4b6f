/*
 * Wires each field of LiveAdapter.ViewHolder to its view in an inflated list row, and releases
 * those fields again. bind looks up every id in the source view through the finder, casts the view
 * to the field's declared type and assigns it. unbind clears the same eleven fields. The
 * description strings only label the field in the error raised when a view is missing or has the
 * wrong type.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.StateButton;

public class LiveAdapter$ViewHolder$$ViewBinder<T extends LiveAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so the item layout must contain all eleven ids. A missing id
   * makes findRequiredView throw instead of leaving a null field. The local view is reused for
   * each lookup-and-cast pair.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picture_iv, "field 'pictureIv'");
    target.pictureIv = finder.castView(view, R.id.picture_iv, "field 'pictureIv'");
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.desc_tv, "field 'descTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.normal_layout, "field 'normalLayout'");
    target.normalLayout = finder.castView(view, R.id.normal_layout, "field 'normalLayout'");
    view = finder.findRequiredView(source, R.id.bottom_picture_iv, "field 'bottomPictureIv'");
    target.bottomPictureIv = finder.castView(view, R.id.bottom_picture_iv, "field 'bottomPictureIv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.original_price_tv, "field 'originalPriceTv'");
    target.originalPriceTv = finder.castView(view, R.id.original_price_tv, "field 'originalPriceTv'");
    view = finder.findRequiredView(source, R.id.way_tv, "field 'wayTv'");
    target.wayTv = finder.castView(view, R.id.way_tv, "field 'wayTv'");
    view = finder.findRequiredView(source, R.id.bottom_desc_tv, "field 'bottomDescTv'");
    target.bottomDescTv = finder.castView(view, R.id.bottom_desc_tv, "field 'bottomDescTv'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    // castView assigns the view as the field's type, so seckill_btn must be a StateButton in the
    // layout.
    view = finder.findRequiredView(source, R.id.seckill_btn, "field 'seckillBtn'");
    target.seckillBtn = finder.castView(view, R.id.seckill_btn, "field 'seckillBtn'");
  }

  /**
   * Nulls every bound field so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.pictureIv = null;
    target.descTv = null;
    target.nameTv = null;
    target.normalLayout = null;
    target.bottomPictureIv = null;
    target.priceTv = null;
    target.originalPriceTv = null;
    target.wayTv = null;
    target.bottomDescTv = null;
    target.bottomLayout = null;
    target.seckillBtn = null;
  }
}
