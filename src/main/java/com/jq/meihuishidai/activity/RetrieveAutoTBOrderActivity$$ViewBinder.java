/*
 * Assigns the required WebView with id retrieve_auto_webview to the activity's webView field on
 * bind and clears it on unbind; bind fails if the layout lacks that view.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class RetrieveAutoTBOrderActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.RetrieveAutoTBOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.retrieve_auto_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.retrieve_auto_webview, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
