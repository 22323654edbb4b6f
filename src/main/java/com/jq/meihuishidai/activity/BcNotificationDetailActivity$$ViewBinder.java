/*
 * Binds BcNotificationDetailActivity's list view and back icon by resource id, and nulls both on
 * unbind.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jq.meihuishidai.R;

public class BcNotificationDetailActivity$$ViewBinder<T extends BcNotificationDetailActivity> implements ViewBinder<T> {
  /**
   * If the layout lacks either id, binding fails with the field name given here.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.noticelistview, "field 'noticelistview'");
    target.noticelistview = finder.castView(view, R.id.noticelistview, "field 'noticelistview'");
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
  }

  @Override public void unbind(T target) {
    target.noticelistview = null;
    target.ivback = null;
  }
}
