/*
 * Binds the views of one favorable-list row into a FavorableAdapter.ViewHolder and releases them
 * again. bind looks up each view by its id in source, requires it to exist, casts it to the
 * field's type and stores it, and the quoted string names the field in the error raised when a
 * view is missing. unbind sets the same seven fields to null so the holder no longer refers to the
 * row's views.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class FavorableAdapter$ViewHolder$$ViewBinder<T extends FavorableAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_favorList_picture_iv, "field 'pictureIv'");
    target.pictureIv = finder.castView(view, R.id.item_favorList_picture_iv, "field 'pictureIv'");
    view = finder.findRequiredView(source, R.id.item_favorList_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.item_favorList_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.item_favorList_price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.item_favorList_price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.item_favorList_discountPrice_tv, "field 'disCountPriceTv'");
    target.disCountPriceTv = finder.castView(view, R.id.item_favorList_discountPrice_tv, "field 'disCountPriceTv'");
    view = finder.findRequiredView(source, R.id.item_favorList_desc_tv, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.item_favorList_desc_tv, "field 'descTv'");
    // The play control is cast to the layout type that the holder field declares.
    view = finder.findRequiredView(source, R.id.item_favorList_play_iv, "field 'playLayout'");
    target.playLayout = finder.castView(view, R.id.item_favorList_play_iv, "field 'playLayout'");
    view = finder.findRequiredView(source, R.id.item_favorList_play_time, "field 'playTimeTv'");
    target.playTimeTv = finder.castView(view, R.id.item_favorList_play_time, "field 'playTimeTv'");
  }

  /**
   * Clears exactly the fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.pictureIv = null;
    target.titleTv = null;
    target.priceTv = null;
    target.disCountPriceTv = null;
    target.descTv = null;
    target.playLayout = null;
    target.playTimeTv = null;
  }
}
