/*
 * Looks up the required splashpic view, casts it to ImageView and stores it in
 * SplashActivity.splashpic. ButterKnife raises an error if the id is absent, and unbind sets the
 * field back to null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splashpic, "field 'splashpic'");
    target.splashpic = (ImageView) finder.castView(view, R.id.splashpic, "field 'splashpic'");
  }

  @Override public void unbind(T target) {
    target.splashpic = null;
  }
}
