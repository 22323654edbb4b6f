/*
 * ButterKnife binder for IntroduceActivity: bind finds the required introduce_content view, casts
 * it and stores it in contentTV, failing if the id is absent, and unbind clears that field to
 * null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class IntroduceActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.IntroduceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.introduce_content, "field 'contentTV'");
    target.contentTV = finder.castView(view, R.id.introduce_content, "field 'contentTV'");
  }

  @Override public void unbind(T target) {
    target.contentTV = null;
  }
}
