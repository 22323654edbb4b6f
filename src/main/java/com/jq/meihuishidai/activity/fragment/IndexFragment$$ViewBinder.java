/*
 * Connects each view field of an IndexFragment to the view with the matching resource id inside a
 * given root, and clears those fields again. bind looks every view up through the ButterKnife
 * Finder and casts it to the type the field declares, and unbind sets the same 34 fields back to
 * null. ButterKnife.bind(this, view) in IndexFragment.onCreateView leads to bind. Every field must
 * therefore be set before the fragment touches its views.
 */
package com.jq.meihuishidai.activity.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.CustomListView;
import com.jq.meihuishidai.widget.MHorizontalListView;
import com.jq.meihuishidai.widget.MyGridView;
import com.jq.meihuishidai.widget.ViewIndicator;
import com.jq.meihuishidai.widget.taobao.library.VerticalBannerView;
import com.bravafen.library.widget.ClearEditText;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshForIndexScrollview;

/**
 * Works for IndexFragment or any subclass. Each field it writes must be visible from this package
 * and typed so that the cast below accepts the view the layout supplies.
 */
public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field it finds the view in source through the finder, which fails with the quoted
   * description when the id is missing, and then casts the view to the field's type. Every id here
   * must exist in the layout passed to ButterKnife.bind, or binding stops at the first missing
   * one.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. It holds the untyped view between the find and the cast.
    View view;
    // Lookups run in this order, so a layout without scanner fails before any other field is
    // assigned.
    view = finder.findRequiredView(source, R.id.scanner, "field 'scanner'");
    target.scanner = (ImageView) finder.castView(view, R.id.scanner, "field 'scanner'");
    // Field and id names differ in several pairs, such as searchET and main_index_titleSearch_ET.
    // A rename in the layout must change the id and the description text together.
    view = finder.findRequiredView(source, R.id.main_index_titleSearch_ET, "field 'searchET'");
    target.searchET = (ClearEditText) finder.castView(view, R.id.main_index_titleSearch_ET, "field 'searchET'");
    view = finder.findRequiredView(source, R.id.im_search, "field 'im_search'");
    target.im_search = (ImageView) finder.castView(view, R.id.im_search, "field 'im_search'");
    view = finder.findRequiredView(source, R.id.main_index_titleKF_IB, "field 'kfIB'");
    target.kfIB = (ImageView) finder.castView(view, R.id.main_index_titleKF_IB, "field 'kfIB'");
    view = finder.findRequiredView(source, R.id.catogery_item5, "field 'catogery_item5'");
    target.catogery_item5 = (TextView) finder.castView(view, R.id.catogery_item5, "field 'catogery_item5'");
    view = finder.findRequiredView(source, R.id.catogery_item4, "field 'catogery_item4'");
    target.catogery_item4 = (TextView) finder.castView(view, R.id.catogery_item4, "field 'catogery_item4'");
    view = finder.findRequiredView(source, R.id.catogery_item3, "field 'catogery_item3'");
    target.catogery_item3 = (TextView) finder.castView(view, R.id.catogery_item3, "field 'catogery_item3'");
    view = finder.findRequiredView(source, R.id.catogery_item2, "field 'catogery_item2'");
    target.catogery_item2 = (TextView) finder.castView(view, R.id.catogery_item2, "field 'catogery_item2'");
    view = finder.findRequiredView(source, R.id.catogery_item1, "field 'catogery_item1'");
    target.catogery_item1 = (TextView) finder.castView(view, R.id.catogery_item1, "field 'catogery_item1'");
    view = finder.findRequiredView(source, R.id.catogery_item6, "field 'catogery_item6'");
    target.catogery_item6 = (TextView) finder.castView(view, R.id.catogery_item6, "field 'catogery_item6'");
    view = finder.findRequiredView(source, R.id.catogery_item7, "field 'catogery_item7'");
    target.catogery_item7 = (TextView) finder.castView(view, R.id.catogery_item7, "field 'catogery_item7'");
    view = finder.findRequiredView(source, R.id.ivCatogary, "field 'ivCatogary'");
    target.ivCatogary = (ImageView) finder.castView(view, R.id.ivCatogary, "field 'ivCatogary'");
    // The cast type must match the layout's view class: viewpager_parent is read as a FrameLayout
    // and stored in relativeLayout.
    view = finder.findRequiredView(source, R.id.viewpager_parent, "field 'relativeLayout'");
    target.relativeLayout = (FrameLayout) finder.castView(view, R.id.viewpager_parent, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.viewpagelayout, "field 'viewpagelayout'");
    target.viewpagelayout = (LinearLayout) finder.castView(view, R.id.viewpagelayout, "field 'viewpagelayout'");
    view = finder.findRequiredView(source, R.id.main_index_vp_ind, "field 'viewIndicator'");
    target.viewIndicator = (ViewIndicator) finder.castView(view, R.id.main_index_vp_ind, "field 'viewIndicator'");
    view = finder.findRequiredView(source, R.id.middleviewpagelayout, "field 'middleviewpagelayout'");
    target.middleviewpagelayout = (LinearLayout) finder.castView(view, R.id.middleviewpagelayout, "field 'middleviewpagelayout'");
    view = finder.findRequiredView(source, R.id.middle_index_vp_ind, "field 'middleIndex'");
    target.middleIndex = (ViewIndicator) finder.castView(view, R.id.middle_index_vp_ind, "field 'middleIndex'");
    view = finder.findRequiredView(source, R.id.main_index_title_rl, "field 'mainTitle'");
    target.mainTitle = (LinearLayout) finder.castView(view, R.id.main_index_title_rl, "field 'mainTitle'");
    view = finder.findRequiredView(source, R.id.main_index_catogery, "field 'mainCatogery'");
    target.mainCatogery = (LinearLayout) finder.castView(view, R.id.main_index_catogery, "field 'mainCatogery'");
    view = finder.findRequiredView(source, R.id.iv_middle_one, "field 'middleOnePhoto'");
    target.middleOnePhoto = (ImageView) finder.castView(view, R.id.iv_middle_one, "field 'middleOnePhoto'");
    view = finder.findRequiredView(source, R.id.iv_middle_two, "field 'middleTwoPhoto'");
    target.middleTwoPhoto = (ImageView) finder.castView(view, R.id.iv_middle_two, "field 'middleTwoPhoto'");
    view = finder.findRequiredView(source, R.id.iv_middle_three, "field 'middleThreePhoto'");
    target.middleThreePhoto = (ImageView) finder.castView(view, R.id.iv_middle_three, "field 'middleThreePhoto'");
    view = finder.findRequiredView(source, R.id.iv_middle_four, "field 'middleFourPhoto'");
    target.middleFourPhoto = (ImageView) finder.castView(view, R.id.iv_middle_four, "field 'middleFourPhoto'");
    view = finder.findRequiredView(source, R.id.functions, "field 'functions'");
    target.functions = (MyGridView) finder.castView(view, R.id.functions, "field 'functions'");
    // The headline banner comes from text_scroll and the horizontal product strip from
    // jdrecommands. These are the same ids that IndexFragment names in its @Bind annotations.
    view = finder.findRequiredView(source, R.id.text_scroll, "field 'bannerView'");
    target.bannerView = (VerticalBannerView) finder.castView(view, R.id.text_scroll, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.jdrecommands, "field 'commandlist'");
    target.commandlist = (MHorizontalListView) finder.castView(view, R.id.jdrecommands, "field 'commandlist'");
    view = finder.findRequiredView(source, R.id.main_index_goods_LV, "field 'listView'");
    target.listView = (CustomListView) finder.castView(view, R.id.main_index_goods_LV, "field 'listView'");
    view = finder.findRequiredView(source, R.id.toseemore, "field 'toseemore'");
    target.toseemore = (TextView) finder.castView(view, R.id.toseemore, "field 'toseemore'");
    view = finder.findRequiredView(source, R.id.rightgoto, "field 'rightgoto'");
    target.rightgoto = (ImageView) finder.castView(view, R.id.rightgoto, "field 'rightgoto'");
    // main_index_sv is cast to PullToRefreshForIndexScrollview, the widget on which IndexFragment
    // registers its scroll and refresh listeners.
    view = finder.findRequiredView(source, R.id.main_index_sv, "field 'myScrollView'");
    target.myScrollView = (PullToRefreshForIndexScrollview) finder.castView(view, R.id.main_index_sv, "field 'myScrollView'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = (ImageView) finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.main_index_head_rl, "field 'headLL'");
    target.headLL = (LinearLayout) finder.castView(view, R.id.main_index_head_rl, "field 'headLL'");
    view = finder.findRequiredView(source, R.id.loadover, "field 'loadover'");
    target.loadover = (TextView) finder.castView(view, R.id.loadover, "field 'loadover'");
    view = finder.findRequiredView(source, R.id.redindex, "field 'redindex'");
    target.redindex = (ImageView) finder.castView(view, R.id.redindex, "field 'redindex'");
  }

  /**
   * Sets each of the 34 bound fields back to null so the fragment no longer holds its views. The
   * list mirrors bind one to one, so a new binding needs its matching reset here.
   */
  @Override
  public void unbind(T target) {
    target.scanner = null;
    target.searchET = null;
    target.im_search = null;
    target.kfIB = null;
    target.catogery_item5 = null;
    target.catogery_item4 = null;
    target.catogery_item3 = null;
    target.catogery_item2 = null;
    target.catogery_item1 = null;
    target.catogery_item6 = null;
    target.catogery_item7 = null;
    target.ivCatogary = null;
    target.relativeLayout = null;
    target.viewpagelayout = null;
    target.viewIndicator = null;
    target.middleviewpagelayout = null;
    target.middleIndex = null;
    target.mainTitle = null;
    target.mainCatogery = null;
    target.middleOnePhoto = null;
    target.middleTwoPhoto = null;
    target.middleThreePhoto = null;
    target.middleFourPhoto = null;
    target.functions = null;
    target.bannerView = null;
    target.commandlist = null;
    target.listView = null;
    target.toseemore = null;
    target.rightgoto = null;
    target.myScrollView = null;
    target.top = null;
    target.headLL = null;
    target.loadover = null;
    target.redindex = null;
  }
}
