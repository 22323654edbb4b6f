/*
 * Binds the set-password screen's four views to the activity's fields, and clears them again. bind
 * looks up each view by id as a required view and casts it to the field's type, while unbind nulls
 * the same four fields so the activity no longer holds its views.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbSetPasswordActivity$$ViewBinder<T extends MbSetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails at bind time instead of
   * leaving a null field; the quoted string names that field in the failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = (ImageView) finder.castView(view, R.id.ivback, "field 'ivback'");
    view = (View) finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (EditText) finder.castView(view, R.id.password, "field 'password'");
    view = (View) finder.findRequiredView(source, R.id.surepassword, "field 'surepassword'");
    target.surepassword = (EditText) finder.castView(view, R.id.surepassword, "field 'surepassword'");
    view = (View) finder.findRequiredView(source, R.id.sure, "field 'sure'");
    target.sure = (TextView) finder.castView(view, R.id.sure, "field 'sure'");
  }

  @Override public void unbind(T target) {
    target.ivback = null;
    target.password = null;
    target.surepassword = null;
    target.sure = null;
  }
}
