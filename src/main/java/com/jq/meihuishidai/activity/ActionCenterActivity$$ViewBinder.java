/*
 * Binds the ListView with id action_center_lv to ActionCenterActivity's actionCenterLv field,
 * failing when that view is absent. unbind clears the field to null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class ActionCenterActivity$$ViewBinder<T extends ActionCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_center_lv, "field 'actionCenterLv'");
    target.actionCenterLv = finder.castView(view, R.id.action_center_lv, "field 'actionCenterLv'");
  }

  @Override
  public void unbind(T target) {
    target.actionCenterLv = null;
  }
}
