/*
 * Binds the activity's webView field to the required alibc_webview view, failing with a message
 * naming that field if it is absent, and clears the field again on unbind.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class AlibcCustomWebViewActivity$$ViewBinder<T extends AlibcCustomWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alibc_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.alibc_webview, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
