// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.android.trade.AlibcTrade: opens Taobao
// pages. It logs which page it was asked for and with what parameters; given a WebView it loads
// a URL (or the page's URL) there with the given clients. An item's page (a URL with an itemId or id parameter) opened
// with a WebView client is bought by the test buyer: the page goes on to the Alipay cashier with a
// new order number (the client sees that URL) and the payment answers unpaid, onFailure(10010,
// "支付失败"); only a test's shadow of paid() makes it report onTradeSuccess with the paid order.
// Every other call reports onFailure with code NO_TRADE. Callbacks come on the main thread.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Collections;
import java.util.Map;

public class AlibcTrade {

    public static final int NO_TRADE = 0;
    public static final int NOT_PAID = 10010;
    private static final String TAG = "AlibcTrade";
    private static long nextOrder = 201806180001L;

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
        Uri page = Uri.parse(url == null ? "" : url);
        if (webViewClient != null && page.isHierarchical()
                && (page.getQueryParameter("itemId") != null || page.getQueryParameter("id") != null)) {
            buy(webView, webViewClient, callback);
        } else {
            reportNoTrade(callback);
        }
    }

    private static void buy(final WebView webView, final WebViewClient client, final AlibcTradeCallback callback) {
        final long order = nextOrder++;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                client.shouldOverrideUrlLoading(webView, "https://maliprod.alipay.com/w/trade_pay.do?pay_order_id=" + order);
                Log.d(TAG, "order " + order + (paid() ? " paid" : " not paid"));
                if (paid()) {
                    AlibcTradeResult result = new AlibcTradeResult();
                    result.resultType = AlibcResultType.TYPEPAY;
                    result.payResult = new AlibcTradeResult.PayResult();
                    result.payResult.paySuccessOrders = Collections.singletonList(order);
                    callback.onTradeSuccess(result);
                } else {
                    callback.onFailure(NOT_PAID, "支付失败");
                }
            }
        });
    }

    /** Whether the buyer pays: never here (billing stand-in). */
    static boolean paid() {
        return false;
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
