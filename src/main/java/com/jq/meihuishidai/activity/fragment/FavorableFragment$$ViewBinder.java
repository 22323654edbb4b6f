/*
 * Connects the favorable-goods screen's views to its fields and click handling. bind looks up each
 * required view in source by id, casts it into the matching field on target, and gives six of the
 * ids a debouncing click listener that forwards to target.onClick. Three of those ids (close_iv,
 * limit_btn_img, no_data_new_btn) get only a listener and no field. unbind nulls the ten fields
 * that bind set and leaves the listeners on the views.
 */
package com.jq.meihuishidai.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.meihuishidai.R;

public class FavorableFragment$$ViewBinder<T extends com.jq.meihuishidai.activity.fragment.FavorableFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.favorable_lv, "field 'favorableLv'");
    target.favorableLv = finder.castView(view, R.id.favorable_lv, "field 'favorableLv'");
    view = finder.findRequiredView(source, R.id.clear_tv, "field 'clearTv' and method 'onClick'");
    target.clearTv = finder.castView(view, R.id.clear_tv, "field 'clearTv'");
    // Each listener captures the final target, so clicks reach the fragment instance that was
    // bound, and the debouncing base drops rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onClick'");
    target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout' and method 'onClick'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.limit_time_tv, "field 'limitTimeTv'");
    target.limitTimeTv = finder.castView(view, R.id.limit_time_tv, "field 'limitTimeTv'");
    view = finder.findRequiredView(source, R.id.favorable_index_ll, "field 'indexLayout'");
    target.indexLayout = finder.castView(view, R.id.favorable_index_ll, "field 'indexLayout'");
    view = finder.findRequiredView(source, R.id.favorable_currentItemIndex_tv, "field 'currentItemIndexTv'");
    target.currentItemIndexTv = finder.castView(view, R.id.favorable_currentItemIndex_tv, "field 'currentItemIndexTv'");
    view = finder.findRequiredView(source, R.id.favorable_totalNumber_tv, "field 'totalNumberTv'");
    target.totalNumberTv = finder.castView(view, R.id.favorable_totalNumber_tv, "field 'totalNumberTv'");
    view = finder.findRequiredView(source, R.id.favorable_category_lv, "field 'categoryListView'");
    target.categoryListView = finder.castView(view, R.id.favorable_category_lv, "field 'categoryListView'");
    view = finder.findRequiredView(source, R.id.favorable_cms_tip_tv, "field 'cmsTipTv'");
    target.cmsTipTv = finder.castView(view, R.id.favorable_cms_tip_tv, "field 'cmsTipTv'");
    // close_iv is wired to both onClick overloads, in this order: first the view-taking one (which
    // hides the bottom entry) and then the no-argument one.
    view = finder.findRequiredView(source, R.id.close_iv, "method 'onClick' and method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.limit_btn_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_data_new_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.favorableLv = null;
    target.clearTv = null;
    target.searchIv = null;
    target.bottomLayout = null;
    target.limitTimeTv = null;
    target.indexLayout = null;
    target.currentItemIndexTv = null;
    target.totalNumberTv = null;
    target.categoryListView = null;
    target.cmsTipTv = null;
  }
}
