/*
 * Binds the views of JinDongPageActivity's layout to its annotated fields and later clears them.
 * ButterKnife calls bind once the content view exists and unbind when the binding is released, so
 * the target's view fields are set only between those two calls.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.CustomListView;
import com.jq.meihuishidai.widget.MHorizontalListView;
import com.jq.meihuishidai.widget.ViewIndicator;
import com.bravafen.library.widget.ClearEditText;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshScrollViewForCus;

public class JinDongPageActivity$$ViewBinder<T extends JinDongPageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up a required view in source by id and casts it to the field's
   * declared type. ButterKnife's findRequiredView fails, quoting the field description, when the
   * id is absent, so every one of these ten ids must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cagridview, "field 'cagridview'");
    target.cagridview = finder.castView(view, R.id.cagridview, "field 'cagridview'");
    view = finder.findRequiredView(source, R.id.myframelayout, "field 'myframelayout'");
    target.myframelayout = finder.castView(view, R.id.myframelayout, "field 'myframelayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // Ids and field names do not always match: view_index_dot feeds viewIndicator, mypullview
    // feeds scrollViewForCus, back feeds ivback and main_index_titleSearch_ET feeds editText.
    view = finder.findRequiredView(source, R.id.view_index_dot, "field 'viewIndicator'");
    target.viewIndicator = finder.castView(view, R.id.view_index_dot, "field 'viewIndicator'");
    view = finder.findRequiredView(source, R.id.jdrecommands, "field 'jdrecommands'");
    target.jdrecommands = finder.castView(view, R.id.jdrecommands, "field 'jdrecommands'");
    view = finder.findRequiredView(source, R.id.jddayrecommands, "field 'jddayrecommands'");
    target.jddayrecommands = finder.castView(view, R.id.jddayrecommands, "field 'jddayrecommands'");
    view = finder.findRequiredView(source, R.id.mypullview, "field 'scrollViewForCus'");
    target.scrollViewForCus = finder.castView(view, R.id.mypullview, "field 'scrollViewForCus'");
    view = finder.findRequiredView(source, R.id.back, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.back, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.main_index_titleSearch_ET, "field 'editText'");
    target.editText = finder.castView(view, R.id.main_index_titleSearch_ET, "field 'editText'");
    view = finder.findRequiredView(source, R.id.im_search, "field 'im_search'");
    target.im_search = finder.castView(view, R.id.im_search, "field 'im_search'");
  }

  /**
   * Nulls the same ten fields that bind set, so the activity stops holding these views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.cagridview = null;
    target.myframelayout = null;
    target.viewpager = null;
    target.viewIndicator = null;
    target.jdrecommands = null;
    target.jddayrecommands = null;
    target.scrollViewForCus = null;
    target.ivback = null;
    target.editText = null;
    target.im_search = null;
  }
}
