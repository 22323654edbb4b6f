/*
 * Attaches the notice list view with id notice_lv to the activity's listView field, and clears it
 * on unbind. findRequiredView fails with the quoted field name if the view is missing.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class NoticeActivity$$ViewBinder<T extends NoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.notice_lv, "field 'listView'");
    target.listView = (PullToRefreshListView) finder.castView(view, R.id.notice_lv, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
