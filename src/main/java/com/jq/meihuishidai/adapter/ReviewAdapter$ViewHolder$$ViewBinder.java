/*
 * Fills the nine view fields of a ReviewAdapter.ViewHolder from a row and clears them again, in
 * the form ButterKnife uses for its generated binders. bind looks up each view by id in the source
 * and casts it to the field's type. unbind sets every field back to null, so the holder drops its
 * view references.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class ReviewAdapter$ViewHolder$$ViewBinder<T extends ReviewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row, and the quoted field description
    // goes into its error message.
    view = finder.findRequiredView(source, R.id.picture_iv, "field 'pictureIv'");
    target.pictureIv = finder.castView(view, R.id.picture_iv, "field 'pictureIv'");
    view = finder.findRequiredView(source, R.id.sec_iv, "field 'secIv'");
    target.secIv = finder.castView(view, R.id.sec_iv, "field 'secIv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.original_price_tv, "field 'originalPriceTv'");
    target.originalPriceTv = finder.castView(view, R.id.original_price_tv, "field 'originalPriceTv'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.desc_tv, "field 'descTv'");
    view = finder.findRequiredView(source, R.id.mount_tv, "field 'mountTv'");
    target.mountTv = finder.castView(view, R.id.mount_tv, "field 'mountTv'");
    view = finder.findRequiredView(source, R.id.sec_layout, "field 'secLayout'");
    target.secLayout = finder.castView(view, R.id.sec_layout, "field 'secLayout'");
  }

  /**
   * After unbind the holder's fields are null, so it must not bind a row again until bind has run.
   */
  @Override public void unbind(T target) {
    target.pictureIv = null;
    target.secIv = null;
    target.priceTv = null;
    target.originalPriceTv = null;
    target.statusTv = null;
    target.nameTv = null;
    target.descTv = null;
    target.mountTv = null;
    target.secLayout = null;
  }
}
