/*
 * Connects BcReommentShopActivity's back icon and pull-to-refresh shop list to their layout views
 * by id. bind fails if either view is absent and casts each to its field type; unbind sets both
 * fields to null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class BcReommentShopActivity$$ViewBinder<T extends BcReommentShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.recommentList, "field 'recommentList'");
    target.recommentList = finder.castView(view, R.id.recommentList, "field 'recommentList'");
  }

  @Override public void unbind(T target) {
    target.ivback = null;
    target.recommentList = null;
  }
}
