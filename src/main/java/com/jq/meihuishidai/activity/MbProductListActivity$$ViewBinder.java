/*
 * Wires the three views of MbProductListActivity from its layout into the activity's fields, and
 * clears them again. bind looks up each id with findRequiredView, which under ButterKnife's
 * contract fails when the view is absent, then casts it to the field's type. unbind drops every
 * reference so the views are no longer held by the activity.
 */
package com.jq.meihuishidai.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbProductListActivity$$ViewBinder<T extends MbProductListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.mygv, "field 'mygv'");
    target.mygv = finder.castView(view, R.id.mygv, "field 'mygv'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override
  public void unbind(T target) {
    target.ivback = null;
    target.mygv = null;
    target.name = null;
  }
}
