/*
 * After an Alibc login, opens the user's orders page in a local WebView and scrapes it with
 * injected JavaScript. Each page load starts a Handler loop that clicks the page's order-more
 * element until enough clicks are counted, then walks every div and collects values from their
 * class names. The scripts report back through CMSJsObject, registered as localObj, which counts
 * clicks, builds the orders string and returns it as the activity result. Cancelling the progress
 * dialog sets cancel, which stops both the loop and the result.
 */
package com.jq.meihuishidai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.extend.AlibcTradeExtend;
import com.jq.meihuishidai.util.Logger;
import com.bravafen.library.kprogresshud.KProgressHUDInterface;

/**
 * 找回淘宝订单 - 自动
 */
public class RetrieveAutoTBOrderActivity extends BaseActivity {

    @Bind(R.id.retrieve_auto_webview)
    WebView webView;

    private AlibcTradeExtend alibcTradeExtend;

    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private CMSJsObject cmsJsObject;
    private Handler mHandler;

    private String jsForGetAllDivClassName;
    private String jsForLoadMoreOrders;
    private String orders = "";

    /**
     * Set when the user cancels the progress dialog; read by the click loop and by finishTake.
     */
    private boolean cancel = false;

    /**
     * Defaults for the click limit and for the delay in milliseconds between loop runs, replaced
     * by a two-element "dict" extra.
     */
    private int times = 6;
    private int delay = 500;

    public RetrieveAutoTBOrderActivity() {
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_retrieve_auto_order;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "记录订单",R.mipmap.ic_backx);
        int[] dict = getIntent().getIntArrayExtra("dict");
        // Any other length, or no extra, keeps the defaults; for example {3, 1000} allows four
        // counted clicks one second apart before the scan.
        if (dict != null && dict.length == 2) {
            times = dict[0];
            delay = dict[1];
        }
        initWebView();
        loginAuth();
    }


    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        alibcTradeExtend = new AlibcTradeExtend();
        cmsJsObject = new CMSJsObject();
        mHandler = new Handler();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.addJavascriptInterface(cmsJsObject, "localObj");
        webViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Every finished page load restarts the click loop after 200 ms.
                mHandler.removeCallbacks(mClickOrderMoreRunnable);
                // Removing any pending run first keeps a single loop alive when several loads
                // finish close together.
                mHandler.postDelayed(mClickOrderMoreRunnable, 200);
            }
        };
        webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        };
    }

    /**
     * 登陆授权
     */
    private void loginAuth() {
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {

            @Override
            public void onSuccess(int i, String s, String s1) {
                loginSuccess();
            }

            @Override
            public void onFailure(int i, String s) {
                toastShow("登录授权失败");
                finish();
            }
        });

    }

    /**
     * 登陆成功之后的操作
     */
    private void loginSuccess() {
        showProgressDialog("正在记录中，请耐心等待...");
        getmHud().setListener(new KProgressHUDInterface() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onCancel() {
                // Cancel is marked before finishing, so a later loop run or finishTake call does
                // nothing.
                cancel = true;
                finish();
            }
        });
        AlibcBasePage alibcBasePage = new AlibcMyOrdersPage(0, true);
        // The page loads into this activity's webView with the clients built in initWebView, which
        // is what lets onPageFinished start the click loop.
        AlibcTrade.openByBizCode(this, alibcBasePage, webView, webViewClient,
                webChromeClient, null, alibcTradeExtend.getAlibcShowParams(),
                alibcTradeExtend.getTaokeParams(), alibcTradeExtend.getAlibcExtParams(),
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }
                });

    }


    /**
     * While the click counter is at most times, each run injects the load-more script and
     * reschedules itself after delay ms; once the counter exceeds times, the class-name scan runs
     * once and the loop stops. With the defaults, counted clicks 0 through 6, seven in all, come
     * before the scan. The counter rises only when an order-more element was clicked, so runs that
     * find none just poll again.
     */
    private Runnable mClickOrderMoreRunnable = new Runnable() {
        @Override
        public void run() {
            if (!cancel) {
                if (cmsJsObject.times <= times) {
                    evaluateJavascript(jsForLoadMoreOrders());
                    mHandler.postDelayed(mClickOrderMoreRunnable, delay);
                } else {
                    evaluateJavascript(jsForGetAllDivClassName());
                }
            }
        }
    };


    /**
     * Its methods are called from page JavaScript through the localObj bridge; times counts
     * clicked order-more elements, and count counts collected entries and is only logged.
     */
    class CMSJsObject {
        public int times = 0;
        public int count = 0;

        @JavascriptInterface
        public void loadMore() {
            times++;
        }

        @JavascriptInterface
        public void getDivClassName(String className) {
            // Only class names containing "storage" are kept; for example "module 123 storage"
            // becomes "123" after both replacements and is appended as "123@".
            if (!TextUtils.isEmpty(className) && className.contains("storage")) {
                className = className.replace("module ", "").replace(" storage", "");
                count++;
                orders += className + "@";
            }
        }

        @JavascriptInterface
        public void finishTake() {
            // A cancelled run never sets a result; otherwise the collected orders go back under
            // the "orders" extra with result code 1.
            if (!cancel) {
                dismissProgressDialog();
                Logger.d("count=" + count);
                Intent intent = new Intent();
                intent.putExtra("orders", orders);
                setResult(1, intent);
                finish();
            }
        }
    }


    private String jsForGetAllDivClassName() {
        // The script is built once and cached in the field, so later calls reuse the same string.
        if (TextUtils.isEmpty(jsForGetAllDivClassName)) {
            StringBuffer sb = new StringBuffer();
            sb.append("     var divEles = document.getElementsByTagName(\"div\");")
                    .append("for(var i=0;i<divEles.length;i++){")
                    .append("    window.localObj.getDivClassName(divEles[i].className);")
                    .append("    if(i==divEles.length-1){")
                    .append("       window.localObj.finishTake();")
                    .append("       break;")
                    .append("    }")
                    .append("}");
            jsForGetAllDivClassName = sb.toString();
        }
        return jsForGetAllDivClassName;
    }

    private String jsForLoadMoreOrders() {
        if (TextUtils.isEmpty(jsForLoadMoreOrders)) {
            StringBuffer sb = new StringBuffer();
            // At most one order-more element is clicked per run, because the loop breaks after the
            // first match.
            sb.append("     var divElesTmp = document.getElementsByTagName(\"div\");")
                    .append("for(var i=0;i<divElesTmp.length;i++){")
                    .append("    if(divElesTmp[i].className=='order-more'){")
                    .append("       divElesTmp[i].click();")
                    .append("       window.localObj.loadMore();")
                    .append("       break;")
                    .append("    }")
                    .append("}");
            jsForLoadMoreOrders = sb.toString();
        }
        return jsForLoadMoreOrders;
    }

    private void evaluateJavascript(String js) {
        // evaluateJavascript exists from API 19; older versions run the script through a
        // javascript: URL instead.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        } else {
            webView.loadUrl("javascript:" + js);
        }
    }

}
