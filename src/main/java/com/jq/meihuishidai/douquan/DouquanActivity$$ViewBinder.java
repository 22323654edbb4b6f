/*
 * Binds DouquanActivity's verticalViewPager and back fields to the views with ids
 * verticalviewpager and back, failing with the quoted field name if either view is absent, and
 * unbind sets both fields back to null.
 */
package com.jq.meihuishidai.douquan;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class DouquanActivity$$ViewBinder<T extends DouquanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.verticalviewpager, "field 'verticalViewPager'");
    target.verticalViewPager = finder.castView(view, R.id.verticalviewpager, "field 'verticalViewPager'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  @Override public void unbind(T target) {
    target.verticalViewPager = null;
    target.back = null;
  }
}
