/*
 * Connects the views of SpecialFunctionActivity's inflated layout to its annotated fields, and
 * releases them again. bind resolves each resource id in source through the Finder, casts the
 * found view to the field's declared type and stores it on target. unbind sets the same seventeen
 * fields back to null, so the activity no longer holds its views. bind has to finish before any
 * activity code reads these fields.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.BcChooseShopBar;
import com.jq.meihuishidai.widget.CustomListView;
import com.jq.meihuishidai.widget.ProductDetailScrollView;
import com.jq.meihuishidai.widget.ViewIndicator;
import com.bravafen.library.widget.ClearEditText;

public class SpecialFunctionActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.SpecialFunctionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws when an id is absent, so a layout missing
   * any of these ids stops binding at that id. The quoted text names the field for that error
   * message. That is why leftiv reads 'brands_back', choosebar2 reads 'chooselayout' and
   * searchEditext reads 'editText'.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_parent, "field 'viewpager_parent'");
    target.viewpager_parent = finder.castView(view, R.id.viewpager_parent, "field 'viewpager_parent'");
    view = finder.findRequiredView(source, R.id.brand_frameLayout, "field 'brandFrameLayout'");
    target.brandFrameLayout = finder.castView(view, R.id.brand_frameLayout, "field 'brandFrameLayout'");
    view = finder.findRequiredView(source, R.id.choosebar1, "field 'choosebar1'");
    target.choosebar1 = finder.castView(view, R.id.choosebar1, "field 'choosebar1'");
    view = finder.findRequiredView(source, R.id.nodatalayout, "field 'nodatalayout'");
    target.nodatalayout = finder.castView(view, R.id.nodatalayout, "field 'nodatalayout'");
    view = finder.findRequiredView(source, R.id.brand_index_vp_ind, "field 'viewIndicator'");
    target.viewIndicator = finder.castView(view, R.id.brand_index_vp_ind, "field 'viewIndicator'");
    view = finder.findRequiredView(source, R.id.brands_scrollview, "field 'brands_scrollview'");
    target.brands_scrollview = finder.castView(view, R.id.brands_scrollview, "field 'brands_scrollview'");
    view = finder.findRequiredView(source, R.id.brandstitle, "field 'brandstitle'");
    target.brandstitle = finder.castView(view, R.id.brandstitle, "field 'brandstitle'");
    view = finder.findRequiredView(source, R.id.leftiv, "field 'brands_back'");
    target.brands_back = finder.castView(view, R.id.leftiv, "field 'brands_back'");
    view = finder.findRequiredView(source, R.id.searchiv, "field 'searchiv'");
    target.searchiv = finder.castView(view, R.id.searchiv, "field 'searchiv'");
    view = finder.findRequiredView(source, R.id.editextbg, "field 'editextbg'");
    target.editextbg = finder.castView(view, R.id.editextbg, "field 'editextbg'");
    view = finder.findRequiredView(source, R.id.position, "field 'position'");
    target.position = finder.castView(view, R.id.position, "field 'position'");
    view = finder.findRequiredView(source, R.id.shoplist, "field 'shoplist'");
    target.shoplist = finder.castView(view, R.id.shoplist, "field 'shoplist'");
    view = finder.findRequiredView(source, R.id.hotgood1, "field 'hotgood1'");
    target.hotgood1 = finder.castView(view, R.id.hotgood1, "field 'hotgood1'");
    view = finder.findRequiredView(source, R.id.hotgood2, "field 'hotgood2'");
    target.hotgood2 = finder.castView(view, R.id.hotgood2, "field 'hotgood2'");
    view = finder.findRequiredView(source, R.id.choosebar2, "field 'chooselayout'");
    target.chooselayout = finder.castView(view, R.id.choosebar2, "field 'chooselayout'");
    // The line field is declared as a plain View, so the found view is stored directly, with no
    // castView step.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.searchEditext, "field 'editText'");
    target.editText = finder.castView(view, R.id.searchEditext, "field 'editText'");
  }

  /**
   * Clears exactly the fields set in bind. Activity code that touches any of them after this sees
   * null.
   */
  @Override
  public void unbind(T target) {
    target.viewpager_parent = null;
    target.brandFrameLayout = null;
    target.choosebar1 = null;
    target.nodatalayout = null;
    target.viewIndicator = null;
    target.brands_scrollview = null;
    target.brandstitle = null;
    target.brands_back = null;
    target.searchiv = null;
    target.editextbg = null;
    target.position = null;
    target.shoplist = null;
    target.hotgood1 = null;
    target.hotgood2 = null;
    target.chooselayout = null;
    target.line = null;
    target.editText = null;
  }
}
