/*
 * Binds MyBcCommentActivity's annotated fields to views from its layout through ButterKnife. bind
 * looks up each required id in source and assigns it to its field, casting to the field type.
 * unbind nulls every field so the activity no longer holds the views.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class MyBcCommentActivity$$ViewBinder<T extends MyBcCommentActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.mycommentslv, "field 'commentlv'");
    target.commentlv = (PullToRefreshListView) finder.castView(view, R.id.mycommentslv, "field 'commentlv'");
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = (ImageView) finder.castView(view, R.id.ivback, "field 'ivback'");
    // The written-comment list is a plain ListView, not the pull-to-refresh one.
    view = finder.findRequiredView(source, R.id.mywritedcommentslv, "field 'commentwritedlv'");
    target.commentwritedlv = (ListView) finder.castView(view, R.id.mywritedcommentslv, "field 'commentwritedlv'");
    view = finder.findRequiredView(source, R.id.witecomment, "field 'witecomment'");
    target.witecomment = (LinearLayout) finder.castView(view, R.id.witecomment, "field 'witecomment'");
    view = finder.findRequiredView(source, R.id.witeline, "field 'witeline'");
    // witeline and hadline are plain View fields, so the found view is stored without a cast.
    target.witeline = view;
    view = finder.findRequiredView(source, R.id.hadcomment, "field 'hadcomment'");
    target.hadcomment = (LinearLayout) finder.castView(view, R.id.hadcomment, "field 'hadcomment'");
    view = finder.findRequiredView(source, R.id.hadline, "field 'hadline'");
    target.hadline = view;
    view = finder.findRequiredView(source, R.id.witetext, "field 'witetext'");
    target.witetext = (TextView) finder.castView(view, R.id.witetext, "field 'witetext'");
    view = finder.findRequiredView(source, R.id.hadtext, "field 'hadtext'");
    target.hadtext = (TextView) finder.castView(view, R.id.hadtext, "field 'hadtext'");
  }

  /**
   * Nulls the same nine fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.commentlv = null;
    target.ivback = null;
    target.commentwritedlv = null;
    target.witecomment = null;
    target.witeline = null;
    target.hadcomment = null;
    target.hadline = null;
    target.witetext = null;
    target.hadtext = null;
  }
}
