/*
 * Wires the product-row holder to its layout for ButterKnife. bind looks up each of the eighteen
 * views in the row by resource id, casts it to the field's type and stores it on the holder.
 * unbind clears the same fields. The holder's constructor in the product list adapter starts bind
 * through ButterKnife.bind, so every field is filled before row data is written. unbind must
 * mirror bind field for field, or a view reference is left on the holder.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jq.meihuishidai.R;

/**
 * Typed to the holder, so each assignment writes the holder's package-private fields directly.
 */
public class ProductListyAdapter$ViewHolder$$ViewBinder<T extends com.jq.meihuishidai.adapter.ProductListyAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is absent from the
   * row, so a layout missing any of these views is rejected at bind time instead of leaving a null
   * field. castView then turns the plain View into the field's declared widget type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // source is the inflated row passed to ButterKnife.bind. The local view is reused for every
    // lookup and only lives until its cast.
    view = finder.findRequiredView(source, R.id.item_productList_goodsPic_IV, "field 'goodsPicIV'");
    target.goodsPicIV = finder.castView(view, R.id.item_productList_goodsPic_IV, "field 'goodsPicIV'");
    view = finder.findRequiredView(source, R.id.item_productList_video_IV, "field 'videoIV'");
    target.videoIV = finder.castView(view, R.id.item_productList_video_IV, "field 'videoIV'");
    view = finder.findRequiredView(source, R.id.product_isTimall, "field 'productIsTimall'");
    target.productIsTimall = finder.castView(view, R.id.product_isTimall, "field 'productIsTimall'");
    view = finder.findRequiredView(source, R.id.item_productList_goodsName_TV, "field 'goodsNameTV'");
    target.goodsNameTV = finder.castView(view, R.id.item_productList_goodsName_TV, "field 'goodsNameTV'");
    view = finder.findRequiredView(source, R.id.item_productList_goodsName_TV2, "field 'goodsNameTv2'");
    target.goodsNameTv2 = finder.castView(view, R.id.item_productList_goodsName_TV2, "field 'goodsNameTv2'");
    view = finder.findRequiredView(source, R.id.item_productList_originalPrice_layout, "field 'originalPriceLayout'");
    target.originalPriceLayout = finder.castView(view, R.id.item_productList_originalPrice_layout, "field 'originalPriceLayout'");
    view = finder.findRequiredView(source, R.id.item_productList_originalPrice_TV, "field 'originalPriceTV'");
    target.originalPriceTV = finder.castView(view, R.id.item_productList_originalPrice_TV, "field 'originalPriceTV'");
    view = finder.findRequiredView(source, R.id.item_productList_couponPrice_TV, "field 'couponPriceTV'");
    target.couponPriceTV = finder.castView(view, R.id.item_productList_couponPrice_TV, "field 'couponPriceTV'");
    view = finder.findRequiredView(source, R.id.item_productList_priceAfterCoupon_TV, "field 'priceAfterCouponTV'");
    target.priceAfterCouponTV = finder.castView(view, R.id.item_productList_priceAfterCoupon_TV, "field 'priceAfterCouponTV'");
    view = finder.findRequiredView(source, R.id.item_productList_reward_TV, "field 'rewardTV'");
    target.rewardTV = finder.castView(view, R.id.item_productList_reward_TV, "field 'rewardTV'");
    view = finder.findRequiredView(source, R.id.item_productList_rewardTitle_TV, "field 'rewardTitleTV'");
    target.rewardTitleTV = finder.castView(view, R.id.item_productList_rewardTitle_TV, "field 'rewardTitleTV'");
    view = finder.findRequiredView(source, R.id.share_iv, "field 'share_iv'");
    target.share_iv = finder.castView(view, R.id.share_iv, "field 'share_iv'");
    view = finder.findRequiredView(source, R.id.buynumbers, "field 'buynumbers'");
    target.buynumbers = finder.castView(view, R.id.buynumbers, "field 'buynumbers'");
    view = finder.findRequiredView(source, R.id.couposlayout, "field 'couposlayout'");
    target.couposlayout = finder.castView(view, R.id.couposlayout, "field 'couposlayout'");
    view = finder.findRequiredView(source, R.id.guidcontent, "field 'guidcontent'");
    target.guidcontent = finder.castView(view, R.id.guidcontent, "field 'guidcontent'");
    view = finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.right_layout, "field 'rightLayout'");
    // The field rewardLayout is bound to the rewardlayout2 id, so field and id names differ here,
    // and renaming either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.rewardlayout2, "field 'rewardLayout'");
    target.rewardLayout = finder.castView(view, R.id.rewardlayout2, "field 'rewardLayout'");
    view = finder.findRequiredView(source, R.id.item_productList_reward_TV2, "field 'getRewardTV2'");
    target.getRewardTV2 = finder.castView(view, R.id.item_productList_reward_TV2, "field 'getRewardTV2'");
  }

  /**
   * Sets every field bound above back to null, releasing the holder's references to the row's
   * views. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.goodsPicIV = null;
    target.videoIV = null;
    target.productIsTimall = null;
    target.goodsNameTV = null;
    target.goodsNameTv2 = null;
    target.originalPriceLayout = null;
    target.originalPriceTV = null;
    target.couponPriceTV = null;
    target.priceAfterCouponTV = null;
    target.rewardTV = null;
    target.rewardTitleTV = null;
    target.share_iv = null;
    target.buynumbers = null;
    target.couposlayout = null;
    target.guidcontent = null;
    target.rightLayout = null;
    target.rewardLayout = null;
    target.getRewardTV2 = null;
  }
}
