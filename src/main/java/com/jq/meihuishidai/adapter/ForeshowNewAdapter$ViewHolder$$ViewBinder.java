/*
 * ButterKnife view binder for the new preview list row holder: bind finds each of twelve views by
 * resource id in the inflated row and casts it into the matching holder field, and unbind sets
 * those same twelve fields back to null.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.CountDownView;

public class ForeshowNewAdapter$ViewHolder$$ViewBinder<T extends ForeshowNewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called from the ViewHolder constructor. findRequiredView fails with the quoted field
   * description if an id is missing, so every id must exist in item_foreshow_new_list. castView
   * returns the view as the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_foreshow_goods_iv, "field 'goodsImgIv'");
    target.goodsImgIv = finder.castView(view, R.id.item_foreshow_goods_iv, "field 'goodsImgIv'");
    view = finder.findRequiredView(source, R.id.item_foreshow_play_rl, "field 'videoPlayRl'");
    target.videoPlayRl = finder.castView(view, R.id.item_foreshow_play_rl, "field 'videoPlayRl'");
    view = finder.findRequiredView(source, R.id.item_foreshow_play_time_tv, "field 'videoPlayTimeTv'");
    target.videoPlayTimeTv = finder.castView(view, R.id.item_foreshow_play_time_tv, "field 'videoPlayTimeTv'");
    view = finder.findRequiredView(source, R.id.item_foreshow_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.item_foreshow_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.item_foreshow_desc_ll, "field 'descLl'");
    target.descLl = finder.castView(view, R.id.item_foreshow_desc_ll, "field 'descLl'");
    view = finder.findRequiredView(source, R.id.item_foreshow_price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.item_foreshow_price_tv, "field 'priceTv'");
    // countDownView is declared as the project's CountDownView widget, so the element with this id
    // must be one.
    view = finder.findRequiredView(source, R.id.item_foreshow_countDownView, "field 'countDownView'");
    target.countDownView = finder.castView(view, R.id.item_foreshow_countDownView, "field 'countDownView'");
    view = finder.findRequiredView(source, R.id.item_foreshow_state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.item_foreshow_state_tv, "field 'stateTv'");
    // The id ends in _ll, but countDownRl is declared as a RelativeLayout, so the element with
    // this id must be a RelativeLayout for the cast to succeed.
    view = finder.findRequiredView(source, R.id.item_foreshow_countDown_ll, "field 'countDownRl'");
    target.countDownRl = finder.castView(view, R.id.item_foreshow_countDown_ll, "field 'countDownRl'");
    view = finder.findRequiredView(source, R.id.item_foreshow_price_ll, "field 'priceLl'");
    target.priceLl = finder.castView(view, R.id.item_foreshow_price_ll, "field 'priceLl'");
    view = finder.findRequiredView(source, R.id.item_foreshow_original_price_tv, "field 'originalPriceTv'");
    target.originalPriceTv = finder.castView(view, R.id.item_foreshow_original_price_tv, "field 'originalPriceTv'");
    view = finder.findRequiredView(source, R.id.item_foreshow_discountPrice_tv, "field 'discountPriceTv'");
    target.discountPriceTv = finder.castView(view, R.id.item_foreshow_discountPrice_tv, "field 'discountPriceTv'");
  }

  /**
   * Clears exactly the twelve fields that bind assigned, so the holder keeps no reference to the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.goodsImgIv = null;
    target.videoPlayRl = null;
    target.videoPlayTimeTv = null;
    target.titleTv = null;
    target.descLl = null;
    target.priceTv = null;
    target.countDownView = null;
    target.stateTv = null;
    target.countDownRl = null;
    target.priceLl = null;
    target.originalPriceTv = null;
    target.discountPriceTv = null;
  }
}
