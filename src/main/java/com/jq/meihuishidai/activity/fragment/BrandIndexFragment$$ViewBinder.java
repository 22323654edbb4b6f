/*
 * ButterKnife binder for BrandIndexFragment. bind looks up each of the twelve annotated views by
 * resource id in the source, casts it to the field's type and stores it on the fragment. unbind
 * sets the same twelve fields back to null, so the fragment stops holding references to these
 * views.
 */
package com.jq.meihuishidai.activity.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.BrandGridView;
import com.jq.meihuishidai.widget.CustomListView;
import com.jq.meihuishidai.widget.MHorizontalListView;
import com.jq.meihuishidai.widget.ProductDetailScrollView;
import com.jq.meihuishidai.widget.ViewIndicator;

/**
 * Sits in the fragment's package because it writes the fragment's package-private fields directly.
 */
public class BrandIndexFragment$$ViewBinder<T extends BrandIndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_parent, "field 'viewpager_parent'");
    // castView converts the found View to the field's declared type and fails with the same
    // description if the types do not match.
    target.viewpager_parent = finder.castView(view, R.id.viewpager_parent, "field 'viewpager_parent'");
    view = finder.findRequiredView(source, R.id.brandcatogery, "field 'brandcatogery'");
    target.brandcatogery = finder.castView(view, R.id.brandcatogery, "field 'brandcatogery'");
    view = finder.findRequiredView(source, R.id.brands_scrollview, "field 'brands_scrollview'");
    target.brands_scrollview = finder.castView(view, R.id.brands_scrollview, "field 'brands_scrollview'");
    view = finder.findRequiredView(source, R.id.brandstitle, "field 'brandstitle'");
    target.brandstitle = finder.castView(view, R.id.brandstitle, "field 'brandstitle'");
    view = finder.findRequiredView(source, R.id.brands_back, "field 'brands_back'");
    target.brands_back = finder.castView(view, R.id.brands_back, "field 'brands_back'");
    view = finder.findRequiredView(source, R.id.mybrands, "field 'mybrands'");
    target.mybrands = finder.castView(view, R.id.mybrands, "field 'mybrands'");
    view = finder.findRequiredView(source, R.id.horiview, "field 'horiview'");
    target.horiview = finder.castView(view, R.id.horiview, "field 'horiview'");
    view = finder.findRequiredView(source, R.id.brand_frameLayout, "field 'brand_frameLayout'");
    target.brand_frameLayout = finder.castView(view, R.id.brand_frameLayout, "field 'brand_frameLayout'");
    // The field name differs from the id here, so the error description names viewIndicator while
    // the lookup uses brand_index_vp_ind.
    view = finder.findRequiredView(source, R.id.brand_index_vp_ind, "field 'viewIndicator'");
    target.viewIndicator = finder.castView(view, R.id.brand_index_vp_ind, "field 'viewIndicator'");
    view = finder.findRequiredView(source, R.id.brandsearch, "field 'brandsearch'");
    target.brandsearch = finder.castView(view, R.id.brandsearch, "field 'brandsearch'");
    view = finder.findRequiredView(source, R.id.brands_search_text, "field 'brands_search_text'");
    target.brands_search_text = finder.castView(view, R.id.brands_search_text, "field 'brands_search_text'");
    view = finder.findRequiredView(source, R.id.brandactivitys, "field 'brandactivitys'");
    target.brandactivitys = finder.castView(view, R.id.brandactivitys, "field 'brandactivitys'");
  }

  @Override
  public void unbind(T target) {
    target.viewpager_parent = null;
    target.brandcatogery = null;
    target.brands_scrollview = null;
    target.brandstitle = null;
    target.brands_back = null;
    target.mybrands = null;
    target.horiview = null;
    target.brand_frameLayout = null;
    target.viewIndicator = null;
    target.brandsearch = null;
    target.brands_search_text = null;
    target.brandactivitys = null;
  }
}
