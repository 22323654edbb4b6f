/*
 * Attaches the message list view from the inflated layout to the activity's msgLv field, and
 * clears the field again on unbind.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshSwipeListView;

public class MyMsgActivity$$ViewBinder<T extends MyMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the layout has no
    // msg_lv view.
    view = (View) finder.findRequiredView(source, R.id.msg_lv, "field 'msgLv'");
    target.msgLv = (PullToRefreshSwipeListView) finder.castView(view, R.id.msg_lv, "field 'msgLv'");
  }

  @Override public void unbind(T target) {
    target.msgLv = null;
  }
}
