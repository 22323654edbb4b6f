/*
 * Wires the eleven fields of LiveNewAdapter.ViewHolder to views in an inflated row, and clears
 * them again. bind finds each id in the source through the finder, casts the view to the field's
 * type and assigns it. unbind nulls the same fields so the holder releases the views. Each string
 * only names the field in the error thrown when a view is missing or has the wrong type.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.StateButton;

public class LiveNewAdapter$ViewHolder$$ViewBinder<T extends LiveNewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All lookups are required, so the layout must hold every id listed here or binding throws.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_live_picture_iv, "field 'pictureIv'");
    target.pictureIv = finder.castView(view, R.id.item_live_picture_iv, "field 'pictureIv'");
    view = finder.findRequiredView(source, R.id.item_live_desc_ll, "field 'descLayout'");
    target.descLayout = finder.castView(view, R.id.item_live_desc_ll, "field 'descLayout'");
    view = finder.findRequiredView(source, R.id.item_live_info_ll, "field 'infoLayout'");
    target.infoLayout = finder.castView(view, R.id.item_live_info_ll, "field 'infoLayout'");
    view = finder.findRequiredView(source, R.id.item_live_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.item_live_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.item_live_price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.item_live_price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.item_live_discountPrice_tv, "field 'disCountPriceTv'");
    target.disCountPriceTv = finder.castView(view, R.id.item_live_discountPrice_tv, "field 'disCountPriceTv'");
    view = finder.findRequiredView(source, R.id.item_live_desc_tv, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.item_live_desc_tv, "field 'descTv'");
    view = finder.findRequiredView(source, R.id.item_live_kill_btn, "field 'killBtn'");
    target.killBtn = finder.castView(view, R.id.item_live_kill_btn, "field 'killBtn'");
    // The view with id item_live_play_iv is cast to RelativeLayout because playLayout is declared
    // as one, so the layout must use that type for it.
    view = finder.findRequiredView(source, R.id.item_live_play_iv, "field 'playLayout'");
    target.playLayout = finder.castView(view, R.id.item_live_play_iv, "field 'playLayout'");
    view = finder.findRequiredView(source, R.id.item_live_play_time, "field 'playTimeTv'");
    target.playTimeTv = finder.castView(view, R.id.item_live_play_time, "field 'playTimeTv'");
    // shareIv must be an ImageView in the layout, because the cast follows the field's type.
    view = finder.findRequiredView(source, R.id.item_live_share_im, "field 'shareIv'");
    target.shareIv = finder.castView(view, R.id.item_live_share_im, "field 'shareIv'");
  }

  /**
   * Drops every reference the holder keeps to the row's views.
   */
  @Override public void unbind(T target) {
    target.pictureIv = null;
    target.descLayout = null;
    target.infoLayout = null;
    target.titleTv = null;
    target.priceTv = null;
    target.disCountPriceTv = null;
    target.descTv = null;
    target.killBtn = null;
    target.playLayout = null;
    target.playTimeTv = null;
    target.shareIv = null;
  }
}
