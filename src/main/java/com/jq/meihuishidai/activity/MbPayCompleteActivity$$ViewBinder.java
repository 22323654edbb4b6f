/*
 * Binds the back icon and the two link texts of MbPayCompleteActivity by id using required
 * lookups, so a missing id fails at bind time with the quoted field name. ButterKnife.bind(this)
 * in the activity's onCreate reaches this method, and unbind sets all three fields back to null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbPayCompleteActivity$$ViewBinder<T extends MbPayCompleteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.gotoorders, "field 'gotoorders'");
    target.gotoorders = finder.castView(view, R.id.gotoorders, "field 'gotoorders'");
    view = finder.findRequiredView(source, R.id.gotoIndex, "field 'gotoIndex'");
    target.gotoIndex = finder.castView(view, R.id.gotoIndex, "field 'gotoIndex'");
  }

  @Override public void unbind(T target) {
    target.ivback = null;
    target.gotoorders = null;
    target.gotoIndex = null;
  }
}
