/*
 * Connects the search result screen's two lists and the container of the second list to the
 * activity's fields. Each id is looked up in the source and cast to the field's type, and unbind
 * clears the fields again.
 */
package com.jq.meihuishidai.activity.fragment.search;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.CustomListView;

public class ProductSuperSearchResultActivity$$ViewBinder<T extends ProductSuperSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, naming the quoted field, when an id is absent, so the layout must
   * contain all three views before initView can use them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_superSearchResult_main_lv, "field 'mainLV'");
    target.mainLV = finder.castView(view, R.id.product_superSearchResult_main_lv, "field 'mainLV'");
    view = finder.findRequiredView(source, R.id.product_superSearchResult_other_lv, "field 'otherLV'");
    target.otherLV = finder.castView(view, R.id.product_superSearchResult_other_lv, "field 'otherLV'");
    view = finder.findRequiredView(source, R.id.product_superSearchResult_other_layout, "field 'otherLayout'");
    target.otherLayout = finder.castView(view, R.id.product_superSearchResult_other_layout, "field 'otherLayout'");
  }

  /**
   * Nulling the fields releases the views; the activity must not touch them after this.
   */
  @Override public void unbind(T target) {
    target.mainLV = null;
    target.otherLV = null;
    target.otherLayout = null;
  }
}
