/*
 * Connects the nine views that ProductRankDialog fills and listens to with the ids in its layout,
 * and clears them on unbind. Each field is found with findRequiredView, which fails with the
 * quoted field name if the id is missing. castView then converts the view to the field's declared
 * type: ImageView for picIV, LinearLayout for rootLayout, Button for buyBtn and TextView for the
 * rest.
 */
package com.jq.meihuishidai.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class ProductRankDialog$$ViewBinder<T extends ProductRankDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when ProductRankDialog.onCreate calls ButterKnife.bind(this) after setContentView. The
   * layout must already be set at that point, or every lookup fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_rank_root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.product_rank_root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.product_rank_pic_tv, "field 'picIV'");
    target.picIV = finder.castView(view, R.id.product_rank_pic_tv, "field 'picIV'");
    view = finder.findRequiredView(source, R.id.product_rank_name_tv, "field 'nameTV'");
    target.nameTV = finder.castView(view, R.id.product_rank_name_tv, "field 'nameTV'");
    view = finder.findRequiredView(source, R.id.product_rank_price_tv, "field 'priceTV'");
    target.priceTV = finder.castView(view, R.id.product_rank_price_tv, "field 'priceTV'");
    view = finder.findRequiredView(source, R.id.product_rank_priceAfterCoupon_tv, "field 'priceAfterCouponTV'");
    target.priceAfterCouponTV = finder.castView(view, R.id.product_rank_priceAfterCoupon_tv, "field 'priceAfterCouponTV'");
    view = finder.findRequiredView(source, R.id.product_rank_reward_tv, "field 'rewardTV'");
    target.rewardTV = finder.castView(view, R.id.product_rank_reward_tv, "field 'rewardTV'");
    view = finder.findRequiredView(source, R.id.product_rank_rewardTitle_tv, "field 'rewardTitleTV'");
    target.rewardTitleTV = finder.castView(view, R.id.product_rank_rewardTitle_tv, "field 'rewardTitleTV'");
    view = finder.findRequiredView(source, R.id.product_rank_index_tv, "field 'rankIndexTV'");
    target.rankIndexTV = finder.castView(view, R.id.product_rank_index_tv, "field 'rankIndexTV'");
    view = finder.findRequiredView(source, R.id.product_rank_buy_btn, "field 'buyBtn'");
    target.buyBtn = finder.castView(view, R.id.product_rank_buy_btn, "field 'buyBtn'");
  }

  /**
   * Clears all nine fields that bind set, so the dialog no longer holds its view tree. Any field
   * added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.rootLayout = null;
    target.picIV = null;
    target.nameTV = null;
    target.priceTV = null;
    target.priceAfterCouponTV = null;
    target.rewardTV = null;
    target.rewardTitleTV = null;
    target.rankIndexTV = null;
    target.buyBtn = null;
  }
}
