/*
 * Wires CMSFragment's views from its inflated layout. bind looks up each required view by id and
 * casts it into the matching target field, then gives the back and search views debounced click
 * listeners that both forward to target.onClick. unbind clears the three fields again.
 */
package com.jq.meihuishidai.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.meihuishidai.R;

public class CMSFragment$$ViewBinder<T extends com.jq.meihuishidai.activity.fragment.CMSFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks the id, and the quoted text names the field in
    // the error.
    view = finder.findRequiredView(source, R.id.cms_category_lv, "field 'categoryListView'");
    target.categoryListView = finder.castView(view, R.id.cms_category_lv, "field 'categoryListView'");
    view = finder.findRequiredView(source, R.id.cms_wb, "field 'webView'");
    target.webView = finder.castView(view, R.id.cms_wb, "field 'webView'");
    view = finder.findRequiredView(source, R.id.cms_back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.cms_back_iv, "field 'backIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The search view is looked up only for its listener, so no field keeps it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.cms_search_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.categoryListView = null;
    target.webView = null;
    target.backIv = null;
  }
}
