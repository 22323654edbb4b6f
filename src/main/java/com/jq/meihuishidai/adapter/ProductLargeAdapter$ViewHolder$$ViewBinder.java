/*
 * Binds the eight views of a large product row to the matching fields of
 * ProductLargeAdapter.ViewHolder, and clears them again. bind looks up each view by its resource
 * id inside the source and casts it to the field's type. The quoted text names the field in the
 * error ButterKnife raises when a view is missing or has the wrong type. unbind sets the same
 * eight fields to null, so the holder stops referencing the row's views.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class ProductLargeAdapter$ViewHolder$$ViewBinder<T extends ProductLargeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id gets one lookup and one cast, and the local view is reused only between those two
   * calls, so the order of the pairs has no effect on the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every field is non-null once bind
    // returns normally.
    view = finder.findRequiredView(source, R.id.item_productLarge_goodsPic_IV, "field 'goodsPicIV'");
    target.goodsPicIV = finder.castView(view, R.id.item_productLarge_goodsPic_IV, "field 'goodsPicIV'");
    view = finder.findRequiredView(source, R.id.item_productLarge_video_IV, "field 'videoIV'");
    target.videoIV = finder.castView(view, R.id.item_productLarge_video_IV, "field 'videoIV'");
    view = finder.findRequiredView(source, R.id.item_productLarge_goodsName_TV, "field 'goodsNameTV'");
    target.goodsNameTV = finder.castView(view, R.id.item_productLarge_goodsName_TV, "field 'goodsNameTV'");
    view = finder.findRequiredView(source, R.id.item_productLarge_originalPrice_TV, "field 'originalPriceTV'");
    target.originalPriceTV = finder.castView(view, R.id.item_productLarge_originalPrice_TV, "field 'originalPriceTV'");
    view = finder.findRequiredView(source, R.id.item_productLarge_priceAfterCoupon_TV, "field 'discountPriceTV'");
    target.discountPriceTV = finder.castView(view, R.id.item_productLarge_priceAfterCoupon_TV, "field 'discountPriceTV'");
    view = finder.findRequiredView(source, R.id.item_productLarge_reward_TV, "field 'rewardTV'");
    target.rewardTV = finder.castView(view, R.id.item_productLarge_reward_TV, "field 'rewardTV'");
    view = finder.findRequiredView(source, R.id.item_productLarge_couponPrice_TV, "field 'couponPriceTV'");
    target.couponPriceTV = finder.castView(view, R.id.item_productLarge_couponPrice_TV, "field 'couponPriceTV'");
    view = finder.findRequiredView(source, R.id.item_productLarge_buy_btn, "field 'buyBtn'");
    target.buyBtn = finder.castView(view, R.id.item_productLarge_buy_btn, "field 'buyBtn'");
  }

  /**
   * After this runs the holder's fields stay null until bind is called again, so any getView code
   * reading them in between would throw NullPointerException.
   */
  @Override public void unbind(T target) {
    target.goodsPicIV = null;
    target.videoIV = null;
    target.goodsNameTV = null;
    target.originalPriceTV = null;
    target.discountPriceTV = null;
    target.rewardTV = null;
    target.couponPriceTV = null;
    target.buyBtn = null;
  }
}
