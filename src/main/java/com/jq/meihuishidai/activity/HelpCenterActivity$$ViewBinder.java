/*
 * Finds the list and back button that HelpCenterActivity binds with @Bind and stores them in its
 * fields, casting each to the field's type; unbind sets both back to null. A missing id in the
 * layout makes bind fail, and any new binding needs a matching line in both methods.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class HelpCenterActivity$$ViewBinder<T extends HelpCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.helperList, "field 'helperList'");
    target.helperList = finder.castView(view, R.id.helperList, "field 'helperList'");
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
  }

  @Override public void unbind(T target) {
    target.helperList = null;
    target.ivback = null;
  }
}
