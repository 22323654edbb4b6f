/*
 * ButterKnife binder for HelpCenterItemActivity. It looks up the web view, back icon and title
 * text in the source view and stores them in the activity's fields, and unbind clears those same
 * three fields.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jq.meihuishidai.R;

public class HelpCenterItemActivity$$ViewBinder<T extends HelpCenterItemActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain all three views;
    // the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.myWebView, "field 'myWebView'");
    target.myWebView = finder.castView(view, R.id.myWebView, "field 'myWebView'");
    view = finder.findRequiredView(source, R.id.ivback, "field 'back'");
    target.back = finder.castView(view, R.id.ivback, "field 'back'");
    view = finder.findRequiredView(source, R.id.titletv, "field 'titletv'");
    target.titletv = finder.castView(view, R.id.titletv, "field 'titletv'");
  }

  @Override public void unbind(T target) {
    target.myWebView = null;
    target.back = null;
    target.titletv = null;
  }
}
