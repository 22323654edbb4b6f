/*
 * Wires CMSActivity's mWebView field to the required cms_wb view, cast to WebView, on bind, and
 * clears the field on unbind.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class CMSActivity$$ViewBinder<T extends CMSActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cms_wb, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.cms_wb, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }
}
