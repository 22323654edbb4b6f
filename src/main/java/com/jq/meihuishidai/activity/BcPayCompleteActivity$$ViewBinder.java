/*
 * Connects BcPayCompleteActivity's three view fields to their layout views. bind finds each id in
 * the given source, fails through findRequiredView if the id is absent, then casts the view to the
 * field's type. unbind nulls the same three fields so the views are no longer held.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class BcPayCompleteActivity$$ViewBinder<T extends BcPayCompleteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.gotoorders, "field 'gotoorders'");
    target.gotoorders = finder.castView(view, R.id.gotoorders, "field 'gotoorders'");
    view = finder.findRequiredView(source, R.id.gotouse, "field 'gotouse'");
    target.gotouse = finder.castView(view, R.id.gotouse, "field 'gotouse'");
  }

  @Override public void unbind(T target) {
    target.ivback = null;
    target.gotoorders = null;
    target.gotouse = null;
  }
}
