package com.jq.meihuishidai.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.extend.AlibcTradeExtend;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.ScreenHelper;

/**
 * 营销活动页
 */
public class CMSActivity extends BaseActivity {

    /**
     * Each pattern must match the whole URL through String.matches; the goods detail pattern
     * expects http, the Taobao and Tmall detail patterns https.
     */
    private static final String REGEX_TB_DETAIL_URL = "^https:\\/\\/\\S+taobao.com\\S+$";
    private static final String REGEX_TM_DETAIL_URL = "^https:\\/\\/\\S+tmall.com\\S+$";
    private static final String REGEX_GOODS_DETAIL_URL = "^http:\\/\\/\\S+\\/lbxb\\/\\?r\\=p\\/d&id=\\S+$";

    private static final String REGEX_TB_URL = "^taobao:\\/\\/uland.taobao.com\\S+$";

    @Bind(R.id.cms_wb)
    WebView mWebView;

    private AlibcTradeExtend alibcTradeExtend;

    private String cmsUrlBeforeJumpTaoBao;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_cms;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "万款秒杀", R.mipmap.ic_backx);
        initRight("", R.mipmap.ic_close_large);
        mLeftTv.setVisibility(View.GONE);

        alibcTradeExtend = new AlibcTradeExtend();

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        //设置缓存
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        // The app cache is capped just above at 1024 * 1024 * 8 = 8,388,608 bytes and kept in the
        // app's cache directory.
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);

        //js调用android函数的接口
        mWebView.addJavascriptInterface(new CMSJsObject(), "localObj");

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Fires on every progress update from 15 upward, so the first-div check can run
                // several times per page.
                if (newProgress >= 15) {
                    evaluateJavascript(jsForGetFirstDiv());
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.d("XYH CMS链接: " + url);

                // Only the Taobao and Tmall branch sets true, which stops the WebView from loading
                // the URL itself.
                boolean isOverride = false;
                if (url.matches(REGEX_GOODS_DETAIL_URL)) {
                    cmsUrlBeforeJumpTaoBao = url;
                } else if (url.matches(REGEX_TB_URL) || url.matches(REGEX_TM_DETAIL_URL) || url.matches(REGEX_TB_DETAIL_URL)) {
                    if (url.matches(REGEX_TB_URL)) {
                        view.loadUrl(cmsUrlBeforeJumpTaoBao);
                    }
                    isOverride = true;
                    // The scheme is rewritten before parsing, and empty query values become blanks
                    // in the tag, e.g. activityId a1 with no itemId gives CMS_a1_.
                    url = url.replace("taobao://", "http://");
                    Uri uri = Uri.parse(url);
                    String activityId = uri.getQueryParameter("activityId");
                    String itemId = uri.getQueryParameter("itemId");
                    activityId = TextUtils.isEmpty(activityId) ? "" : activityId;
                    itemId = TextUtils.isEmpty(itemId) ? "" : itemId;
                    alibcTradeExtend.showByH5(CMSActivity.this, url, "CMS_" + activityId + "_" + itemId);
                } else {
                    isOverride = super.shouldOverrideUrlLoading(view, url);
                }
                isHomePage(url);
                return isOverride;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                isHomePage(url);
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    @Override
    protected void onLeftClickAction() {
        // Steps back through the WebView history and closes the screen only when there is none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onRightClickAction() {
        finish();
    }

    private String jsForGetFirstDiv() {
        return "window.localObj.firstDivClass(document.getElementsByTagName(\"div\")[0].className);";
    }

    private void evaluateJavascript(String js) {
        // API 19 and later run the script directly and ignore its result; older versions load it
        // as a javascript: URL.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.evaluateJavascript(js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        } else {
            mWebView.loadUrl("javascript:" + js);
        }
    }

    class CMSJsObject {

        @JavascriptInterface
        public void firstDivClass(final String divClass) {
            // Bridge methods are called off the main thread, and the WebView must be touched on
            // the main thread, so the layout change is posted there.
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // && binds tighter than ||, so the shift of 45 applies when the class contains
                    // theme-bg-color, or whenever the current URL contains r=every.
                    if (!TextUtils.isEmpty(divClass) && divClass.contains("theme-bg-color") || mWebView.getUrl().contains("r=every")) {
                        reLayoutWebView(45);
                    } else {
                        reLayoutWebView(0);
                    }
                }
            });
        }

        private void reLayoutWebView(int marginTop) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The top margin is the negated, converted value, pulling the WebView up; 0 restores
            // the full layout.
            layoutParams.setMargins(0, ScreenHelper.dip2px(CMSActivity.this, -marginTop), 0, 0);
            mWebView.setLayoutParams(layoutParams);
        }
    }

    private boolean isHomePage(String url) {
        boolean result = false;

        // URLs ending in ?r=index/wap or index.php count as home and hide the back text; every
        // other URL shows it.
        if (!TextUtils.isEmpty(url) && (url.endsWith("?r=index/wap") || url.endsWith("index.php"))) {
            result = true;
        }

        if (result) {
            mLeftTv.setVisibility(View.GONE);
        } else {
            mLeftTv.setVisibility(View.VISIBLE);
        }
        return result;
    }
}
