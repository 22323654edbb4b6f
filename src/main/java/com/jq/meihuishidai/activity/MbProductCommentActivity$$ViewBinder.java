/*
 * Binds back, title and the pull-to-refresh list mbcomments of MbProductCommentActivity through
 * required lookups. A missing id stops binding with an error that quotes the field name.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class MbProductCommentActivity$$ViewBinder<T extends MbProductCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.mbcomments, "field 'mbcomments'");
    // castView is given the type explicitly here, and the result is stored in a
    // PullToRefreshListView field, so a layout view of another class fails at this cast.
    target.mbcomments = finder.<PullToRefreshListView>castView(view, R.id.mbcomments, "field 'mbcomments'");
  }

  /**
   * Clears all three bound fields so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.mbcomments = null;
  }
}
