/*
 * Fills the view fields of one ProductListJdAdapter.ViewHolder from a row view and clears them
 * again. It is the binder ButterKnife looks up by this class name when the holder calls
 * ButterKnife.bind. bind resolves each resource id through the Finder against source, then casts
 * the found view to the field's declared type. unbind sets the same seventeen fields back to null.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

/**
 * The type bound ties target to the holder, so each assignment compiles against that field's
 * declared ImageView, TextView or LinearLayout type.
 */
public class ProductListJdAdapter$ViewHolder$$ViewBinder<T extends ProductListJdAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to ButterKnife.bind, and the Finder searches inside it. A
   * missing id stops binding with an exception whose message carries the quoted field description.
   * So a layout that drops one of these ids fails when the first row is bound, not later with a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView needs no explicit cast because its generic return type is inferred from the
    // assignment; a view of the wrong class is reported with this id and field name.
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
    view = finder.findRequiredView(source, R.id.buynumbers, "field 'buynumbers'");
    target.buynumbers = finder.castView(view, R.id.buynumbers, "field 'buynumbers'");
    view = finder.findRequiredView(source, R.id.couposlayout, "field 'couposlayout'");
    target.couposlayout = finder.castView(view, R.id.couposlayout, "field 'couposlayout'");
    view = finder.findRequiredView(source, R.id.guidcontent, "field 'guidcontent'");
    target.guidcontent = finder.castView(view, R.id.guidcontent, "field 'guidcontent'");
    view = finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.right_layout, "field 'rightLayout'");
    // Field name and resource id differ here (rewardLayout against rewardlayout2), and the
    // description string follows the field, not the id.
    view = finder.findRequiredView(source, R.id.rewardlayout2, "field 'rewardLayout'");
    target.rewardLayout = finder.castView(view, R.id.rewardlayout2, "field 'rewardLayout'");
    view = finder.findRequiredView(source, R.id.item_productList_reward_TV2, "field 'getRewardTV2'");
    target.getRewardTV2 = finder.castView(view, R.id.item_productList_reward_TV2, "field 'getRewardTV2'");
  }

  /**
   * Drops every reference set in bind so the holder no longer keeps the row's views; this list
   * must stay in step with bind whenever a field is added or removed.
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
    target.buynumbers = null;
    target.couposlayout = null;
    target.guidcontent = null;
    target.rightLayout = null;
    target.rewardLayout = null;
    target.getRewardTV2 = null;
  }
}
