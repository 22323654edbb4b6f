/*
 * Wires AboutUsActivity's close row and its two text views from the layout into its fields. bind
 * finds each required view by id and casts it to the field's type. unbind sets the same three
 * fields back to null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text only names the field in the error raised when the view is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.aboutus_close_layout, "field 'aboutus_close_layout'");
    target.aboutus_close_layout = finder.castView(view, R.id.aboutus_close_layout, "field 'aboutus_close_layout'");
    view = finder.findRequiredView(source, R.id.buyshmetv, "field 'buyshmetv'");
    target.buyshmetv = finder.castView(view, R.id.buyshmetv, "field 'buyshmetv'");
    view = finder.findRequiredView(source, R.id.schmetv, "field 'schmetv'");
    target.schmetv = finder.castView(view, R.id.schmetv, "field 'schmetv'");
  }

  @Override
  public void unbind(T target) {
    target.aboutus_close_layout = null;
    target.buyshmetv = null;
    target.schmetv = null;
  }
}
