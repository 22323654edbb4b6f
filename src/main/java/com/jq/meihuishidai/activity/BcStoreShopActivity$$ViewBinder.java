/*
 * Wires the collection screen's views into BcStoreShopActivity's fields. bind looks up each
 * required id in the source and casts the view to the field's type, and unbind nulls the same
 * fields. ButterKnife.bind(this) in the activity's onCreate runs it, and a missing id makes
 * binding fail rather than leave a null field.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class BcStoreShopActivity$$ViewBinder<T extends BcStoreShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bcstorelv, "field 'bcstorelv'");
    target.bcstorelv = finder.castView(view, R.id.bcstorelv, "field 'bcstorelv'");
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.productlayout, "field 'productlayout'");
    target.productlayout = finder.castView(view, R.id.productlayout, "field 'productlayout'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.shoplayout, "field 'shoplayout'");
    target.shoplayout = finder.castView(view, R.id.shoplayout, "field 'shoplayout'");
    // produtView and shopView are plain View fields, the indicators that the activity's setView
    // shows or hides, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.produt_view, "field 'produtView'");
    target.produtView = view;
    view = finder.findRequiredView(source, R.id.shop_view, "field 'shopView'");
    target.shopView = view;
  }

  /**
   * Clears the eight fields set in bind. A field added there has to be cleared here too.
   */
  @Override public void unbind(T target) {
    target.bcstorelv = null;
    target.ivback = null;
    target.productName = null;
    target.productlayout = null;
    target.shopName = null;
    target.shoplayout = null;
    target.produtView = null;
    target.shopView = null;
  }
}
