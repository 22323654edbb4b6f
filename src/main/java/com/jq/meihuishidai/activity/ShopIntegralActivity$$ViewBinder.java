/*
 * Binds the target's single pull-to-refresh list through the shop_integral_lv id, casting the
 * found view to the field's type, and unbind clears that field again.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class ShopIntegralActivity$$ViewBinder<T extends ShopIntegralActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_integral_lv, "field 'shopIntegralLv'");
    target.shopIntegralLv = finder.castView(view, R.id.shop_integral_lv, "field 'shopIntegralLv'");
  }

  @Override public void unbind(T target) {
    target.shopIntegralLv = null;
  }
}
