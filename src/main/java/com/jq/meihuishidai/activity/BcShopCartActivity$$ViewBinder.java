/*
 * Binds the cart screen's list view and back button from the layout into the activity's fields by
 * resource id, and clears both fields again on unbind.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class BcShopCartActivity$$ViewBinder<T extends BcShopCartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name in its message when the layout has no view
   * with that id, so a renamed id surfaces at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mycarts, "field 'mycarts'");
    target.mycarts = finder.castView(view, R.id.mycarts, "field 'mycarts'");
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
  }

  @Override public void unbind(T target) {
    target.mycarts = null;
    target.ivback = null;
  }
}
