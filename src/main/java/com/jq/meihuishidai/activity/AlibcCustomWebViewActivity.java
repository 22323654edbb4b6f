/*
 * Shows an item page inside a WebView through the Alibaba Baichuan trade SDK, watches navigation
 * for the payment step, and reports orders to the app's server. initView builds the web clients
 * and then starts login, and a successful login makes loginSuccess pass those clients to
 * AlibcTrade.openByUrl. For page-scraping sources (type "1", or an activity id starting with
 * "CMS_"), injected JavaScript calls back into CMSJsObject with the item name, image and price,
 * and createOrder and success later send these values. Every stage is also posted through
 * trackOrder, and all posts from one activity instance share a single trackId.
 */
package com.jq.meihuishidai.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.OrderAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.extend.AlibcTradeExtend;
import com.jq.meihuishidai.util.Logger;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.utils.ToastUtils;

import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

public class AlibcCustomWebViewActivity extends BaseActivity {
    /**
     * Query parameter on the payment URL whose value becomes payOrderId.
     */
    private static final String URL_PAY_ORDER_ID_PARAM = "pay_order_id";
    @Bind(R.id.alibc_webview)
    WebView webView;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private String url;
    private String goodsActivityId;
    private String productId;
    private String itemId;
    private String productName;
    private String productPic;
    /**
     * Taken from the payment URL in shouldOverrideUrlLoading. createOrder does nothing while it is
     * empty, and the tracking remarks embed it as text even when it is still null.
     */
    private String payOrderId;
    /**
     * Intent extra. The value "1" selects the V2 order endpoints keyed on productId and itemId,
     * and it turns on page scraping.
     */
    private String type;

    private CMSJsObject cmsJsObject;
    /**
     * Script cache for jsForGetTMOrderInfo. It starts as the interned "" literal, so the identity
     * check there is true only until the first build.
     */
    private String jsForTmOrder = "";
    private String jsForTbOrder = "";
    private AlibcTradeExtend alibcTradeExtend;

    // 天猫确认订单的正则表达式
    private static final String REGEX_TM_CONFIRM_ORDER_URL = "^http\\S+tmall\\S+order/confirmOrder\\S+$";
    // 淘宝确认订单的正则表达式
    private static final String REGEX_TB_CONFIRM_ORDER_URL = "^http\\S+taobao\\S+cart/order.html\\S+$";

    /**
     * A random UUID with its dashes removed, giving 32 hex characters. Every tracking event of
     * this activity instance carries it.
     */
    private String trackId;

    // 最近加载完成的页面地址
    private volatile String pageUrl;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_alibc_webview;
    }

    @Override
    protected void initView(View contentView) {
        // The back button stays hidden until onPageFinished finds history that can be navigated
        // back.
        initLeftTv("","粉丝福利购",R.mipmap.ic_backx);
        mLeftTv.setVisibility(View.GONE);

        initRight("",R.mipmap.ic_close2);

        // Each of the two login callbacks dismisses this dialog.
        showProgressDialog();

        // The order matters: initWebView must create webViewClient and webChromeClient before
        // loginAuth can reach loginSuccess, which hands them to openByUrl.
        initData();
        initWebView();
        loginAuth();
    }

    /**
     * Reads the launch extras and creates trackId, then posts tracking stage "0". trackId has to
     * be set before that first post because trackOrder sends it.
     */
    private void initData() {
        alibcTradeExtend = new AlibcTradeExtend();
        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        goodsActivityId = getIntent().getStringExtra("goodsActivityId");
        productId = getIntent().getStringExtra("productId");
        itemId = getIntent().getStringExtra("itemId");
        productName = getIntent().getStringExtra("productName");
        productPic  = getIntent().getStringExtra("productPic");

        // 生成跟踪记录的追踪ID
        trackId = UUID.randomUUID().toString().replaceAll("-", "");

        // 跟踪的响应参数
        trackOrder("0", url, null);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        alibcTradeExtend = new AlibcTradeExtend();
        cmsJsObject = new CMSJsObject();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The name must match the window.localObj calls made by the injected scripts, or those
        // calls find no object.
        webView.addJavascriptInterface(cmsJsObject, "localObj");

        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.d("XYH 淘宝链接：" + url);
                // Any URL on the payment host that carries pay_order_id marks the start of
                // payment. For example, "...?pay_order_id=123" sets payOrderId to "123".
                if (!TextUtils.isEmpty(url) && url.contains("maliprod.alipay.com")
                        && url.contains(URL_PAY_ORDER_ID_PARAM)) {
                    Uri uri = Uri.parse(url);
                    payOrderId = uri.getQueryParameter(URL_PAY_ORDER_ID_PARAM);
                    Logger.d("XYH 进入支付流程，订单号为：" + payOrderId);
                    // 跟踪的响应参数
                    trackOrder("3", url, payOrderId);
                    // For scraping sources the order is stored only after the price script reports
                    // back through setTradeAmount, which calls createOrder. Other sources store
                    // the order immediately.
                    if ("1".equals(type) ||
                            (TextUtils.isEmpty(goodsActivityId) == false && goodsActivityId.startsWith("CMS_"))) {
                        // CMS或者产品库下单
                        Logger.d("XYH 该订单来源为CMS或者产品库，获取交易总金额。");
                        // 注入获取金额的js
                        evaluateJavascript(jsForGetOrderPrise());
                    } else {
                        // 跟踪的响应参数
                        trackOrder("4", null, "发起支付订单【" + payOrderId + "】");
                        createOrder();
                    }
                }
                // 跟踪的响应参数
                trackOrder("1", url, null);
                // Returns the default result, so the WebView still loads the URL itself and this
                // hook only observes.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(webView, url);
                // Recorded before any script is injected below, so the bridge callbacks those
                // scripts trigger already see a confirm-order URL.
                pageUrl = url;
                if ("1".equals(type) ||
                        (TextUtils.isEmpty(goodsActivityId) == false && goodsActivityId.startsWith("CMS_"))) {
                    // String.matches needs the whole URL to fit the pattern: it must start with
                    // "http", contain no whitespace, and contain the store-name segment followed
                    // later by the confirm-order path.
                    if (url.matches(REGEX_TM_CONFIRM_ORDER_URL)) {
                        // 进入【天猫】确认订单页面，获取商品信息。
                        Logger.d("XYH 进入【天猫】确认订单页面，该订单来源为CMS或者产品库，获取商品信息。");
                        // 注入获取订单信息的js
                        evaluateJavascript(jsForGetTMOrderInfo());
                    } else if (url.matches(REGEX_TB_CONFIRM_ORDER_URL)) {
                        // 进入【淘宝】确认订单页面，获取商品信息。
                        Logger.d("XYH 进入【淘宝】确认订单页面，该订单来源为CMS或者产品库，获取商品信息。");
                        // 注入获取订单信息的js
                        evaluateJavascript(getTBOrderInfo());
                    }
                }
                // The tracking post for a confirm-order page happens for every source, not only
                // for scraping sources.
                if (url.matches(REGEX_TM_CONFIRM_ORDER_URL) || url.matches(REGEX_TB_CONFIRM_ORDER_URL)) {
                    // 跟踪的响应参数
                    trackOrder("2", url, null);
                }

                // Re-evaluated after each page so the back button appears only while there is
                // history.
                if(view.canGoBack()){
                    mLeftTv.setVisibility(View.VISIBLE);
                }else{
                    mLeftTv.setVisibility(View.GONE);
                }
            }
        };
        webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // An empty title falls back to the default text. A longer one is cut to 16
                // characters, so a 20-character title shows only its first 16.
                String realTitle = title;
                if (TextUtils.isEmpty(realTitle)) {
                    realTitle = "粉丝福利购";
                } else {
                    if (realTitle.length() > 16) {
                        realTitle = realTitle.substring(0, 16);
                    }
                }
                setTitle(realTitle);
            }
        };
    }

    private void loginAuth() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();

        // Shows the SDK login. On success the item page opens; on failure the activity closes
        // after a toast.
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nickName) {
                // Only logs the session fields; nothing below reads them.
                Session session = AlibcLogin.getInstance().getSession();
                Logger.d(session.nick + ",  " + session.openId + ",  " + session.avatarUrl);

                // The item page is opened only after authorization succeeds, which is why initView
                // does not load the URL itself.
                loginSuccess();
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                toastShow("登录授权失败");
                dismissProgressDialog();
                finish();
            }
        });

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 显示商品详情页
     */
    private void loginSuccess() {
        // Loads the launch url into this activity's own WebView with the SDK's show, taoke and
        // extra parameters. Trade results come back through success and faile.
        AlibcTrade.openByUrl(this, "", url, webView, webViewClient, webChromeClient, alibcTradeExtend.getAlibcShowParams(), alibcTradeExtend.getTaokeParams(), alibcTradeExtend.getAlibcExtParams(), new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult result) {
                success(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                faile(code, msg);
            }
        });
    }

    /**
     * 交易成功回调，同步已支付订单
     *
     * @param result
     */
    void success(AlibcTradeResult result) {

        // Cart results need no action; only payment results are synced.
        if (result.resultType.equals(AlibcResultType.TYPECART)) {//加入购物车

        }
        else if (result.resultType.equals(AlibcResultType.TYPEPAY)) {//支付流程
            String goodsName = "";
            String tradeAmount = "";
            String goodsImgUrl = "";
            // Scraped values are used only for scraping sources. Other sources start with empty
            // strings, so their name and image fall back to the intent extras and tradeAmount is
            // sent empty.
            if ("1".equals(type) ||
                    (StringUtils.isEmpty(goodsActivityId) == false && goodsActivityId.startsWith("CMS_"))) {
                goodsName = cmsJsObject.getGoodName();
                tradeAmount = cmsJsObject.getTradeAmount();
                goodsImgUrl = cmsJsObject.getGoodsImgUrl();
            }
            if ("1".equals(type)) {
                if (goodsName == null || goodsName.equals("")) {
                    goodsName = productName;
                }

                if (goodsImgUrl == null || goodsImgUrl.equals("")) {
                    goodsImgUrl = productPic;
                }

                // Only the first id in paySuccessOrders is synced. The V2 endpoint identifies the
                // item by productId and itemId.
                OrderAPI.ordersSyncV2("ordersSync", productId,itemId, result.payResult.paySuccessOrders.get(0).toString(),goodsName,tradeAmount,goodsImgUrl,new DialogCallback<LzyResponse<Map<String, Object>>>(this, false) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                        ToastUtils.showShortToast(App.getInstance().getApplicationContext(),"支付成功");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
            } else {
                if (goodsName == null || goodsName.equals("")) {
                    goodsName = productName;
                }

                if (goodsImgUrl == null || goodsImgUrl.equals("")) {
                    goodsImgUrl = productPic;
                }
                // The non-V2 endpoint identifies the item by goodsActivityId instead.
                OrderAPI.ordersSync("ordersSync", goodsActivityId, result.payResult.paySuccessOrders.get(0).toString(), goodsName, tradeAmount, goodsImgUrl,new DialogCallback<LzyResponse<Map<String, Object>>>(this, false) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                        ToastUtils.showShortToast(App.getInstance().getApplicationContext(),"支付成功");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
            }
            // 跟踪的响应参数
            trackOrder("4", null, "订单【" + payOrderId + "】支付成功");
        }
    }

    /**
     * 失败回调
     *
     * @param code
     * @param msg
     */
    void faile(int code, String msg) {
        // Error code 10010, or a message that contains the payment-failure text, is treated as an
        // order that was placed but not paid. createOrder stores it only if payOrderId was already
        // captured from the URL.
        if (code == 10010 || (TextUtils.isEmpty(msg) == false && msg.contains("支付失败"))) {
            Logger.d("XYH 监听到用户下单未付款....");

            Logger.d("XYH 从浏览器链接获取的未支付的订单号：" + payOrderId);
            // 未支付订单存储在服务器
            createOrder();
        }
        // 跟踪的响应参数
        trackOrder("4", null, "订单【" + payOrderId + "】支付失败：" + code + "，" + msg);
    }

    /**
     * 推送订单生成
     */
    private void createOrder() {
        // Without an order id taken from the payment URL, nothing is sent.
        if (TextUtils.isEmpty(payOrderId) == false) {
            String goodsName = "";
            String tradeAmount = "";
            String goodsImgUrl = "";
            // Same fallback rules as in success: scraped values apply only to scraping sources,
            // and the intent's name and picture fill any gaps.
            if ("1".equals(type) ||
                    (StringUtils.isEmpty(goodsActivityId) == false && goodsActivityId.startsWith("CMS_"))) {
                goodsName = cmsJsObject.getGoodName();
                tradeAmount = cmsJsObject.getTradeAmount();
                goodsImgUrl = cmsJsObject.getGoodsImgUrl();
            }

            if ("1".equals(type)) {
                if (goodsName == null || goodsName.equals("")) {
                    goodsName = productName;
                }

                if (goodsImgUrl == null || goodsImgUrl.equals("")) {
                    goodsImgUrl = productPic;
                }

                // Both callbacks are empty, so a failure to store the order is silent here.
                OrderAPI.ordersCreatedSyncV2("ordersCreatedSync", productId,itemId, payOrderId,goodsName,tradeAmount,goodsImgUrl,new DialogCallback<LzyResponse<Map<String, Object>>>(this, false) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
            } else {
                if (goodsName == null || goodsName.equals("")) {
                    goodsName = productName;
                }

                if (goodsImgUrl == null || goodsImgUrl.equals("")) {
                    goodsImgUrl = productPic;
                }

                OrderAPI.ordersCreatedSync("ordersCreatedSync", goodsActivityId, payOrderId, goodsName, tradeAmount, goodsImgUrl,new DialogCallback<LzyResponse<Map<String, Object>>>(this, false) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });
            }
        }
    }

    /**
     * 跟踪订单响应
     *
     * @param type
     * @param url
     * @param remark
     */
    private void trackOrder(final String type, final String url, final String remark) {
        // Each call runs on its own new thread, so several posts can be in flight at once.
        // Exceptions are logged and never reach the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // trackId ties this event to the others posted by this activity instance;
                    // stage and url may be null.
                    OrderAPI.ordersTrack(AlibcCustomWebViewActivity.this, trackId, type, url, remark,new DialogCallback<LzyResponse<Map<String, Object>>>(AlibcCustomWebViewActivity.this, false) {
                        @Override
                        public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                        }
                    });
                } catch (Exception e) {
                    Logger.d(e);
                }
            }
        }).start();
    }

    // 当前页面是否为确认订单页面
    private boolean isConfirmOrderPage() {
        // Reading the volatile field once means both patterns test the same URL.
        String u = pageUrl;
        return u != null && (u.matches(REGEX_TM_CONFIRM_ORDER_URL) || u.matches(REGEX_TB_CONFIRM_ORDER_URL));
    }

    // 注入js函数监听
    private void evaluateJavascript(String js) {
        // evaluateJavascript exists from API 19. Older devices run the script through a
        // "javascript:" URL instead, and its result is discarded either way.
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

    /**
     * js for get TM goods image and title
     */
    private String jsForGetTMOrderInfo() {
        // Built once and then reused for later confirm-order pages.
        if (jsForTmOrder == "") {
            StringBuffer sb = new StringBuffer();
            // Scans every div and reports the innerHTML of those with class img-cell or title; j
            // counts the reports, and the loop stops after two.
            sb.append("var divEles = document.getElementsByTagName(\"div\");").append("var j=0;")
                    .append("for(var i=0;i<divEles.length;i++){")
                    .append("   if(divEles[i].className=='img-cell'){")
                    .append("       window.localObj.setGoodsImg(divEles[i].innerHTML);").append("       j=j+1;")
                    .append("   }").append("   if(divEles[i].className=='title'){")
                    .append("       window.localObj.setGoodsName(divEles[i].innerHTML);").append("       j=j+1;")
                    .append("   }").append("   if(j==2){").append("       break;").append("   }")
                    .append("}");
            jsForTmOrder = sb.toString();
        }
        return jsForTmOrder;
    }

    /**
     * js for get TB goods image and title
     */
    private String getTBOrderInfo() {
        if (jsForTbOrder == "") {
            StringBuffer sb = new StringBuffer();
            // Differs from the other script in one way: a title div whose HTML contains "<span>"
            // is skipped and does not increment j.
            sb.append("var divEles = document.getElementsByTagName(\"div\");").append("var j=0;")
                    .append("for(var i=0;i<divEles.length;i++){")
                    .append("   if(divEles[i].className=='img-cell'){")
                    .append("       window.localObj.setGoodsImg(divEles[i].innerHTML);").append("       j=j+1;")
                    .append("   }")
                    .append("   if(divEles[i].className=='title'){")
                    .append("       var html = divEles[i].innerHTML;")
                    .append("       if(html.indexOf(\"<span>\") < 0 ){")
                    .append("           window.localObj.setGoodsName(divEles[i].innerHTML);").append("       j=j+1;")
                    .append("       }")
                    .append("   }")
                    .append("   if(j==2){").append("       break;").append("   }")
                    .append("}");
            jsForTbOrder = sb.toString();
        }
        return jsForTbOrder;
    }

    /**
     * js for get order price
     */
    private String jsForGetOrderPrise() {
        // Rebuilt on each call. It reports the innerHTML of the first div with class
        // realPay-wrapper, and reports nothing if no such div exists.
        StringBuffer sb = new StringBuffer();
        sb.append("     var divEles = document.getElementsByTagName(\"div\");")
                .append("for(var i=0;i<divEles.length;i++){")
                .append("   if(divEles[i].className=='realPay-wrapper'){")
                .append("       window.localObj.setTradeAmount(divEles[i].innerHTML);")
                .append("       break;")
                .append("   }")
                .append("}");
        return sb.toString();
    }

    /**
     * 获取订单信息的js交互接口
     */
    class CMSJsObject {
        /**
         * The bridge thread writes these fields and createOrder and success read them. Each stays
         * null until a script reports a value.
         */
        private String goodName;
        private String tradeAmount;
        private String goodsImgUrl;

        @JavascriptInterface
        public void setGoodsName(String name) {
            // Calls that arrive while the last finished page is not a confirm-order page are
            // dropped.
            if (!isConfirmOrderPage()) {
                return;
            }
            Logger.d("XYH 商品名称：" + name);
            goodName = name;
        }

        @JavascriptInterface
        public void setTradeAmount(String str) {
            // Off a confirm-order page the whole call is dropped, so neither the tracking post nor
            // createOrder runs from here.
            if (!isConfirmOrderPage()) {
                return;
            }
            // For example, innerHTML `<span
            // class="main-price">12</span><span>.</span><span>50</span>` gives mainPrice "12"
            // (between the first ">" and "</span>" after main-price) and smallPrice "50" (after
            // ">.</span>"), so tradeAmount becomes "12.50".
            if (!TextUtils.isEmpty(str) && !str.equals("undefined")) {
                try {
                    String subStr = str.substring(str.indexOf("main-price"), str.length());
                    String mainPrice = subStr.substring(subStr.indexOf(">") + 1, subStr.indexOf("</span>"));

                    // 9 is the length of ">.</span>", so parsing continues just past the decimal
                    // point.
                    String subPriceStr = subStr.substring(subStr.indexOf(">.</span>") + 9, subStr.length());
                    String smallPrice = subPriceStr.substring(subPriceStr.indexOf(">") + 1, subPriceStr.indexOf("</span>"));
                    Logger.d("XYH 交易总金额：" + mainPrice + "." + smallPrice);
                    tradeAmount = mainPrice + "." + smallPrice;
                } catch (Exception e) {
                    // If a marker is missing, indexOf returns -1 and substring throws. tradeAmount
                    // then keeps its previous value, and createOrder below still runs.
                    Logger.e("XYH 获取交易总金额失败。");
                }
            }
            // 跟踪的响应参数
            trackOrder("4", null, "发起支付订单【" + payOrderId + "】");
            // CMS或者产品库下单，则调用存储接口
            createOrder();
        }

        @JavascriptInterface
        public void setGoodsImg(String imgSrc) {
            if (!isConfirmOrderPage()) {
                return;
            }
            if (!TextUtils.isEmpty(imgSrc) && !imgSrc.equals("undefined")) {
                // Skips 21 characters, which covers "background-image:url" plus "(", and ends one
                // character before the first ";" to drop ")". For example,
                // "background-image:url(//x/a.jpg);" gives "//x/a.jpg".
                try {
                    // 淘宝的图片链接地址
                    String imgUrl = imgSrc.substring(imgSrc.indexOf("background-image:url") + 21, imgSrc.indexOf(";") - 1);
                    Logger.d("XYH 商品图片地址：" + imgUrl);
                    goodsImgUrl = imgUrl;
                } catch (Exception e) {
                    Logger.e("XYH 获取商品图片失败。");
                }
            }
        }

        public String getGoodName() {
            return goodName;
        }

        public String getTradeAmount() {
            return tradeAmount;
        }

        public String getGoodsImgUrl() {
            return goodsImgUrl;
        }
    }

    @Override
    protected void onLeftClickAction() {
        // Only steps back through WebView history and never closes the screen; the right button
        // does that.
        if(webView.canGoBack()){
            webView.goBack();
        }
    }

    @Override
    protected void onRightClickAction() {
        // Closing the activity fires tracking stage "5" through onDestroy.
        finish();
    }

    /**
     * Posts stage "5" before super.onDestroy, while the activity is still available as the
     * callback context.
     */
    @Override
    protected void onDestroy() {
        // 跟踪的响应参数
        trackOrder("5",null,null);
        super.onDestroy();
    }
}
