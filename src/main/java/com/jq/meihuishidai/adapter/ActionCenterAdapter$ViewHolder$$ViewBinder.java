/*
 * Looks up the title and claim text views of an action-center row by resource id and stores them
 * on the holder, throwing when either is absent; unbind clears both fields so the holder no longer
 * references the row's views.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class ActionCenterAdapter$ViewHolder$$ViewBinder<T extends ActionCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.get_tv, "field 'getTv'");
    target.getTv = finder.castView(view, R.id.get_tv, "field 'getTv'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.getTv = null;
  }
}
