/*
 * ButterKnife view binder for the holder of the older preview list row: bind looks up each of
 * eleven views in the inflated row by resource id and casts it into the matching holder field, and
 * unbind sets those same fields back to null so the holder keeps no reference to the row's views.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class ForeshowAdapter$ViewHolder$$ViewBinder<T extends ForeshowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called from the ViewHolder constructor through ButterKnife.bind. findRequiredView fails with
   * the quoted field description if an id is absent, so every id here must exist in the row
   * layout. castView returns the view as the field's declared type, so each element in the layout
   * must be of that type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picture_iv, "field 'pictureIv'");
    target.pictureIv = finder.castView(view, R.id.picture_iv, "field 'pictureIv'");
    view = finder.findRequiredView(source, R.id.sec_iv, "field 'secIv'");
    target.secIv = finder.castView(view, R.id.sec_iv, "field 'secIv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.original_price_tv, "field 'originalPriceTv'");
    target.originalPriceTv = finder.castView(view, R.id.original_price_tv, "field 'originalPriceTv'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.sec_layout, "field 'secLayout'");
    target.secLayout = finder.castView(view, R.id.sec_layout, "field 'secLayout'");
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.desc_tv, "field 'descTv'");
    view = finder.findRequiredView(source, R.id.manner_tv, "field 'mannerTv'");
    target.mannerTv = finder.castView(view, R.id.manner_tv, "field 'mannerTv'");
    view = finder.findRequiredView(source, R.id.mount_tv, "field 'mountTv'");
    target.mountTv = finder.castView(view, R.id.mount_tv, "field 'mountTv'");
    view = finder.findRequiredView(source, R.id.activity_description_tv, "field 'activityDescriptionTv'");
    target.activityDescriptionTv = finder.castView(view, R.id.activity_description_tv, "field 'activityDescriptionTv'");
  }

  /**
   * Clears exactly the eleven fields that bind assigned, in the same order, leaving the holder
   * ready to be bound again.
   */
  @Override public void unbind(T target) {
    target.pictureIv = null;
    target.secIv = null;
    target.priceTv = null;
    target.nameTv = null;
    target.originalPriceTv = null;
    target.statusTv = null;
    target.secLayout = null;
    target.descTv = null;
    target.mannerTv = null;
    target.mountTv = null;
    target.activityDescriptionTv = null;
  }
}
