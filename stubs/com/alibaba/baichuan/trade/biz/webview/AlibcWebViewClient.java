// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.trade.biz.webview.AlibcWebViewClient: the
// SDK's WebViewClient for its web screen; here it loads pages as a plain WebViewClient does.
package com.alibaba.baichuan.trade.biz.webview;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AlibcWebViewClient extends WebViewClient {

    public AlibcWebViewClient(WebView webView, Activity activity) {
    }
}
