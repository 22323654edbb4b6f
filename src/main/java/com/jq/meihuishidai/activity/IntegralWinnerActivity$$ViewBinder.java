/*
 * ButterKnife binder for IntegralWinnerActivity: bind finds the required winner_lv view, casts it
 * to the field's type and stores it in winnerLv, and unbind sets that field back to null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class IntegralWinnerActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.IntegralWinnerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.winner_lv, "field 'winnerLv'");
    target.winnerLv = finder.castView(view, R.id.winner_lv, "field 'winnerLv'");
  }

  @Override public void unbind(T target) {
    target.winnerLv = null;
  }
}
