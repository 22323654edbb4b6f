/*
 * Binds the four views of the service page by resource id and clears them again. bind looks up
 * each required view in the source and casts it to its field's type, and unbind sets the same four
 * fields back to null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class SeverPageActivity$$ViewBinder<T extends SeverPageActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must be present in the inflated layout, because findRequiredView fails with the
    // quoted field description when it is missing.
    view = finder.findRequiredView(source, R.id.severpic, "field 'severpic'");
    target.severpic = finder.castView(view, R.id.severpic, "field 'severpic'");
    view = finder.findRequiredView(source, R.id.severback, "field 'severback'");
    target.severback = finder.castView(view, R.id.severback, "field 'severback'");
    view = finder.findRequiredView(source, R.id.servername, "field 'servername'");
    target.servername = finder.castView(view, R.id.servername, "field 'servername'");
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
  }

  @Override public void unbind(T target) {
    target.severpic = null;
    target.severback = null;
    target.servername = null;
    target.btn = null;
  }
}
