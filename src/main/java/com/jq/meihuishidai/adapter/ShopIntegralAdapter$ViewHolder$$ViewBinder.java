/*
 * Binds the eleven views of an integral goods row into ShopIntegralAdapter.ViewHolder. bind uses
 * the ButterKnife finder to look up each resource id under the given source and cast it to the
 * field's type: the picture, name, integral and total texts with their label texts, reference
 * price, progress bar and progress text, join text and award image. unbind clears every field that
 * bind set.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class ShopIntegralAdapter$ViewHolder$$ViewBinder<T extends ShopIntegralAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this, view) in the holder's constructor, with the inflated
   * row view as source.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent, naming the field from the quoted string.
    // castView then checks the found view fits the field's type.
    view = finder.findRequiredView(source, R.id.picture_iv, "field 'pictureIv'");
    target.pictureIv = finder.castView(view, R.id.picture_iv, "field 'pictureIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.integral_tv, "field 'integralTv'");
    target.integralTv = finder.castView(view, R.id.integral_tv, "field 'integralTv'");
    view = finder.findRequiredView(source, R.id.reference_price, "field 'referencePrice'");
    target.referencePrice = finder.castView(view, R.id.reference_price, "field 'referencePrice'");
    // schedulePb is the one field cast to ProgressBar; the others are TextView or ImageView.
    view = finder.findRequiredView(source, R.id.schedule_pb, "field 'schedulePb'");
    target.schedulePb = finder.castView(view, R.id.schedule_pb, "field 'schedulePb'");
    view = finder.findRequiredView(source, R.id.schedule_tv, "field 'scheduleTv'");
    target.scheduleTv = finder.castView(view, R.id.schedule_tv, "field 'scheduleTv'");
    view = finder.findRequiredView(source, R.id.total_integral_tv, "field 'totalIntegralTv'");
    target.totalIntegralTv = finder.castView(view, R.id.total_integral_tv, "field 'totalIntegralTv'");
    view = finder.findRequiredView(source, R.id.join_tv, "field 'joinTv'");
    target.joinTv = finder.castView(view, R.id.join_tv, "field 'joinTv'");
    view = finder.findRequiredView(source, R.id.award_iv, "field 'awardIv'");
    target.awardIv = finder.castView(view, R.id.award_iv, "field 'awardIv'");
    view = finder.findRequiredView(source, R.id.total_integral_tip_tv, "field 'totalIntegralTipTv'");
    target.totalIntegralTipTv = finder.castView(view, R.id.total_integral_tip_tv, "field 'totalIntegralTipTv'");
    view = finder.findRequiredView(source, R.id.integral_tip_tv, "field 'integralTipTv'");
    target.integralTipTv = finder.castView(view, R.id.integral_tip_tv, "field 'integralTipTv'");
  }

  /**
   * Nulls all eleven references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.pictureIv = null;
    target.nameTv = null;
    target.integralTv = null;
    target.referencePrice = null;
    target.schedulePb = null;
    target.scheduleTv = null;
    target.totalIntegralTv = null;
    target.joinTv = null;
    target.awardIv = null;
    target.totalIntegralTipTv = null;
    target.integralTipTv = null;
  }
}
