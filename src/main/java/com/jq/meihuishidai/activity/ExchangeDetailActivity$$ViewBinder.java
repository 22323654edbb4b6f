/*
 * Generated ButterKnife binder that finds the exchange screen's back button and list by id in
 * source, casts them to the field types and assigns them. Lookups throw when an id is missing, and
 * unbind nulls both fields.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class ExchangeDetailActivity$$ViewBinder<T extends ExchangeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exchangeback, "field 'exchangeback'");
    target.exchangeback = finder.castView(view, R.id.exchangeback, "field 'exchangeback'");
    view = finder.findRequiredView(source, R.id.exchangelist, "field 'exchangelist'");
    target.exchangelist = finder.castView(view, R.id.exchangelist, "field 'exchangelist'");
  }

  @Override public void unbind(T target) {
    target.exchangeback = null;
    target.exchangelist = null;
  }
}
