/*
 * Binds the eight views of the special-activity layout. bind finds each required view by id in the
 * source and casts it to its field's type, and unbind nulls the same eight fields. Field names
 * differ from their ids, so each description string names the field. For example, specail_sv is
 * bound to myScrollView and specail_float_layout1 to floatLayout1, one of the two containers the
 * sort bar moves between.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class SpecialActivity$$ViewBinder<T extends SpecialActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.specail_sv, "field 'myScrollView'");
    target.myScrollView = finder.castView(view, R.id.specail_sv, "field 'myScrollView'");
    view = finder.findRequiredView(source, R.id.specail_head_rl, "field 'headLayout'");
    target.headLayout = finder.castView(view, R.id.specail_head_rl, "field 'headLayout'");
    view = finder.findRequiredView(source, R.id.specail_vp, "field 'bannerViewPager'");
    target.bannerViewPager = finder.castView(view, R.id.specail_vp, "field 'bannerViewPager'");
    view = finder.findRequiredView(source, R.id.specail_ind, "field 'viewIndicator'");
    target.viewIndicator = finder.castView(view, R.id.specail_ind, "field 'viewIndicator'");
    view = finder.findRequiredView(source, R.id.specail_sort_view, "field 'sortView'");
    target.sortView = finder.castView(view, R.id.specail_sort_view, "field 'sortView'");
    view = finder.findRequiredView(source, R.id.specail_goods_LV, "field 'listView'");
    target.listView = finder.castView(view, R.id.specail_goods_LV, "field 'listView'");
    view = finder.findRequiredView(source, R.id.specail_float_layout2, "field 'floatLayout2'");
    target.floatLayout2 = finder.castView(view, R.id.specail_float_layout2, "field 'floatLayout2'");
    view = finder.findRequiredView(source, R.id.specail_float_layout1, "field 'floatLayout1'");
    target.floatLayout1 = finder.castView(view, R.id.specail_float_layout1, "field 'floatLayout1'");
  }

  /**
   * Drops the reference held in each of the eight fields, matching bind one for one.
   */
  @Override public void unbind(T target) {
    target.myScrollView = null;
    target.headLayout = null;
    target.bannerViewPager = null;
    target.viewIndicator = null;
    target.sortView = null;
    target.listView = null;
    target.floatLayout2 = null;
    target.floatLayout1 = null;
  }
}
