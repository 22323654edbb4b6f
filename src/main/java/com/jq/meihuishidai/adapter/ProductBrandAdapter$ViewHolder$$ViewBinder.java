/*
 * Connects a ProductBrandAdapter row holder to its layout. bind looks up each of the eleven views
 * by id through the finder, casts it to the field's type and stores it, and fails on the first id
 * that is missing. The quoted text names the field in that failure message. unbind sets the same
 * eleven fields back to null so the holder no longer holds the views. ButterKnife calls bind when
 * the holder's constructor binds it to a row.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class ProductBrandAdapter$ViewHolder$$ViewBinder<T extends ProductBrandAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.item_productList_priceAfterCoupon_TV, "field 'priceAfterCouponTV'");
    target.priceAfterCouponTV = finder.castView(view, R.id.item_productList_priceAfterCoupon_TV, "field 'priceAfterCouponTV'");
    view = finder.findRequiredView(source, R.id.buynumbers, "field 'buynumbers'");
    target.buynumbers = finder.castView(view, R.id.buynumbers, "field 'buynumbers'");
    view = finder.findRequiredView(source, R.id.shop_title, "field 'shop_title'");
    target.shop_title = finder.castView(view, R.id.shop_title, "field 'shop_title'");
    view = finder.findRequiredView(source, R.id.provity, "field 'provity'");
    target.provity = finder.castView(view, R.id.provity, "field 'provity'");
  }

  @Override
  public void unbind(T target) {
    target.goodsPicIV = null;
    target.videoIV = null;
    target.productIsTimall = null;
    target.goodsNameTV = null;
    target.goodsNameTv2 = null;
    target.originalPriceLayout = null;
    target.originalPriceTV = null;
    target.priceAfterCouponTV = null;
    target.buynumbers = null;
    target.shop_title = null;
    target.provity = null;
  }
}
