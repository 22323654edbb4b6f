/*
 * Hosts a WebView that loads either a remote page or an HTML string passed in the intent.
 * JavaScript and DOM storage are enabled, and link navigation is kept inside the view. The page's
 * own title fills the header only when the caller gave no title. The WebView is destroyed along
 * with the activity.
 */
package com.jq.meihuishidai.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jq.meihuishidai.R;

/**
 * Shows a page in a WebView. Extras: "url" to load, or with "type" "1" the HTML in "htmlText";
 * "title" names the screen, and without it the page's own title is shown.
 */
public class WebviewActivity extends BaseActivity {

    WebView webView;
    private boolean hasTitle;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_webview_activity;
    }

    @Override
    protected void initView(View contentView) {
        String title = getIntent().getStringExtra("title");
        // onReceivedTitle reads hasTitle later; an empty or absent title lets the page title take
        // over.
        hasTitle = !TextUtils.isEmpty(title);
        initLeftTv("", title, R.mipmap.ic_backx);
        webView = (WebView) contentView.findViewById(R.id.webview_activity_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links stay inside this WebView.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (!hasTitle) {
                    setTitle(pageTitle);
                }
            }
        });
        // Only the exact string "1" selects inline HTML; any other type, or none, loads the url
        // extra. With a null base URL, relative references in the HTML have no page address to
        // resolve against.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            webView.loadDataWithBaseURL(null, getIntent().getStringExtra("htmlText"), "text/html", "utf-8", null);
        } else {
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources when the screen closes, before the base class is torn
        // down.
        webView.destroy();
        super.onDestroy();
    }
}
