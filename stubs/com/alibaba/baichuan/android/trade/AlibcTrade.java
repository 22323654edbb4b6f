// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.android.trade.AlibcTrade: opens Taobao
// pages. It logs which page it was asked for and with what parameters; given a WebView it loads
// the URL (or the page's URL) there with the given clients. No trade is made, so every call then
// reports onFailure with code NO_TRADE on the main thread.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    public static final int NO_TRADE = 0;
    private static final String TAG = "AlibcTrade";

    public static void openByUrl(Activity activity, String identity, String url, WebView webView,
                                 WebViewClient webViewClient, WebChromeClient webChromeClient,
                                 AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                 Map<String, String> exParams, AlibcTradeCallback callback) {
        Log.d(TAG, "openByUrl " + url + " show=" + showParams + " taoke=" + taokeParams + " ext=" + exParams);
        if (webView != null) {
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            webView.loadUrl(url);
        }
        reportNoTrade(callback);
    }

    public static void openByBizCode(Activity activity, AlibcBasePage page, WebView webView,
                                     WebViewClient webViewClient, WebChromeClient webChromeClient,
                                     String bizCode, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                     Map<String, String> exParams, AlibcTradeCallback callback) {
        Log.d(TAG, "openByBizCode " + page + " bizCode=" + bizCode + " show=" + showParams
                + " taoke=" + taokeParams + " ext=" + exParams);
        if (webView != null && page.getUrl() != null) {
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            webView.loadUrl(page.getUrl());
        }
        reportNoTrade(callback);
    }

    private static void reportNoTrade(final AlibcTradeCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(NO_TRADE, "no trade (Baichuan stand-in)");
            }
        });
    }
}
