/*
 * Hooks into the Baichuan trade web page to capture order data. resetAlibcWebViewClient schedules
 * a search of the current activity's view tree, which runs three seconds later. Each WebView the
 * search finds gets JavaScript enabled, a localObj bridge and a replacement AlibcWebViewClient.
 * That client records the pay_order_id of an Alipay payment URL. When goodsActivityId starts with
 * "CMS_", it also injects scripts into confirm-order and payment pages. The scripts call back into
 * CMSJsObject, which parses the returned HTML into fields that the getters read and clean clears.
 */
package com.jq.meihuishidai.extend;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.baichuan.android.trade.ui.AlibcWebViewActivity;
import com.alibaba.baichuan.trade.biz.webview.AlibcWebViewClient;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.util.Logger;

public class AliBcWebViewExtend {
	
	//天猫订单确认页正则表达式
	private static final String REGEX_TM_CONFIRM_ORDER_URL = "^http\\S+tmall\\S+order/confirmOrder\\S+$";
	
	//淘宝订单确认页正则表达式
	private static final String REGEX_TB_CONFIRM_ORDER_URL = "^http\\S+taobao\\S+cart/order.html\\S+$";

	
	//支付页面订单号
	private static final String URL_PAY_ORDER_ID_PARAM = "pay_order_id";
	
	/**
	 * Set from the pay_order_id query parameter when a matching payment URL is intercepted, and
	 * null again after clean.
	 */
	private String payOrderId;
	
	/**
	 * Cache for the Tmall name script; jsForGetTMOrderInfo treats the initial literal as not yet
	 * built and fills it on first use.
	 */
	private String jsForTmOrder = "";
	
	/**
	 * Cache for the Taobao name script, filled by getTBOrderInfo on first use in the same way.
	 */
	private String jsForTbOrder = "";
	
	//商品来源
	private String goodsActivityId;
	
	//商品名称
	private String goodsName;
	
	//商品图片
	private String goodsImgUrl;
	
	//成交价格
	private String tradeAmount;
	
	/**
	 * Created with no arguments, so it posts to the looper of the thread that constructs this
	 * object, and the delayed search runs on that thread.
	 */
	private Handler mHandler = new Handler();
	
	/**
	 * Only schedules the search, which runs once after 3000 ms; if the current activity is not a
	 * Baichuan web activity by then, nothing is hooked and nothing retries. Each call queues
	 * another search.
	 */
	public void resetAlibcWebViewClient(){
		mHandler.postDelayed(mRunnable, 3*1000);
	}
	
	private Runnable mRunnable = new Runnable() {
		
		@Override
		public void run() {
			handlerResetAlibcWebViewClient();
		}
	};
	
	/**
	 * Reads the activity that App holds as current and walks its decor view only when that
	 * activity is an AlibcWebViewActivity and the decor view is a ViewGroup.
	 */
	private void handlerResetAlibcWebViewClient(){
		App app = App.getInstance();
		if(app.mCurrentActivity != null && app.mCurrentActivity instanceof AlibcWebViewActivity){
			AlibcWebViewActivity activity = (AlibcWebViewActivity) app.mCurrentActivity;
			View v = activity.getWindow().getDecorView();
			if(v instanceof ViewGroup){
				findAlibcWebViewByRecursion((ViewGroup)v);
			}
		}
	}
	
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled",
		"AddJavascriptInterface" })
	private void findAlibcWebViewByRecursion(ViewGroup layout){
		if(layout != null){
			int count = layout.getChildCount();
			for(int i = 0; i < count; i++){
				View v = layout.getChildAt(i);
				if(v instanceof WebView){
					Logger.d("XYH 成功获取淘宝Webview页面。");
					final WebView wv = (WebView) v;
					wv.getSettings().setJavaScriptEnabled(true);
					wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
					// Exposes CMSJsObject to page scripts as window.localObj, the name each
					// injected script calls.
					wv.addJavascriptInterface(new CMSJsObject(this), "localObj");
					// Replaces the client with a subclass that keeps the Baichuan client's
					// behaviour by calling super in both overrides.
					wv.setWebViewClient(new AlibcWebViewClient(wv, null){
						
						@Override
						public boolean shouldOverrideUrlLoading(WebView webView,
								String url) {
							Logger.d("XYH 淘宝链接："+url);
							//判断是否进入支付页面
							if(!TextUtils.isEmpty(url) && url.contains("maliprod.alipay.com")
									&& url.contains(URL_PAY_ORDER_ID_PARAM)){
								// Only URLs containing both the Alipay host string and
								// pay_order_id reach this point; the id comes from the parsed
								// query, so ...?pay_order_id=123&x=1 gives "123".
								Uri uri = Uri.parse(url);
								payOrderId = uri.getQueryParameter(URL_PAY_ORDER_ID_PARAM);
								Logger.d("XYH 进入支付流程，订单号为："+payOrderId);
								// The price script is injected only for goods whose source id
								// starts with "CMS_"; its result arrives later through
								// setTradeAmount.
								if(!TextUtils.isEmpty(goodsActivityId) && goodsActivityId.startsWith("CMS_")){
									Logger.d("XYH 该订单来源为CMS，获取交易总金额。");
									wv.loadUrl("javascript:"+jsForGetOrderPrise());
								}
							}
							// Returning the parent's decision leaves navigation unchanged, so this
							// override only observes.
							return super.shouldOverrideUrlLoading(webView, url);
						}
						
						@Override
						public void onPageFinished(WebView webView, String url) {
							super.onPageFinished(webView, url);
							if(!TextUtils.isEmpty(goodsActivityId) && goodsActivityId.startsWith("CMS_")){
								//判断是天猫订单确认页面还是淘宝订单确认页面
								if(url.matches(REGEX_TM_CONFIRM_ORDER_URL)){
									Logger.d("XYH 进入【天猫】确认订单页面，该订单来源为CMS，获取商品信息。");
									//获取商品名称
									wv.loadUrl("javascript:"+jsForGetTMOrderInfo());
									//获取商品图片
									wv.loadUrl("javascript:"+jsForGetGoodsImg());
								}else if(url.matches(REGEX_TB_CONFIRM_ORDER_URL)){
									Logger.d("XYH 进入【淘宝】确认订单页面，该订单来源为CMS，获取商品信息。");
									// The Taobao name script skips titles that contain a span; the
									// name and image scripts run as two separate javascript:
									// loads.
									wv.loadUrl("javascript:"+getTBOrderInfo());
									//获取商品图片
									wv.loadUrl("javascript:"+jsForGetGoodsImg());
								}
							}
						}
					});
				}else if(v instanceof ViewGroup){
					findAlibcWebViewByRecursion((ViewGroup) v);
				}
			}
		}
	}

	//获取商品名称
	private String jsForGetTMOrderInfo(){
		// Builds the script once and returns the cached string afterwards. The script passes the
		// innerHTML of the first div whose class is exactly 'title' to localObj.setGoodsName, and
		// calls nothing if no div matches.
		if(jsForTmOrder == ""){
			StringBuffer js = new StringBuffer();
			js.append("(function(){");
				js.append("var divEles = document.getElementsByTagName(\"div\");")
					.append("for(var i=0;i<divEles.length;i++){")
						.append("   if(divEles[i].className=='title'){")
							.append("       window.localObj.setGoodsName(divEles[i].innerHTML);")
							.append("       break;")
					.append("   }")
				.append("}");
			js.append("})()");
			jsForTmOrder = js.toString();
		}
		
		return jsForTmOrder;
	}
	
	//获取商品名称（跳过含<span>的标题）
	private String getTBOrderInfo(){
		// Works like the Tmall script but skips any 'title' div whose HTML contains "<span>",
		// sending the first title without one.
		if(jsForTbOrder == ""){
			StringBuffer js = new StringBuffer();
			js.append("(function(){");
				js.append("var divEles = document.getElementsByTagName(\"div\");")
					.append("for(var i=0;i<divEles.length;i++){")
						.append("   if(divEles[i].className=='title'){")
							.append("       var html = divEles[i].innerHTML;")
							.append("       if(html.indexOf(\"<span>\") < 0 ){")
								.append("           window.localObj.setGoodsName(divEles[i].innerHTML);")
				 				.append("           break;")
				 			.append("       }")
					.append("   }")
				.append("}");
			js.append("})()");
			jsForTbOrder = js.toString();
		}
		
		return jsForTbOrder;
	}
	
	//获取订单总金额
	private String jsForGetOrderPrise(){
		// Rebuilt on every call; the script sends the innerHTML of the first 'realPay-wrapper' div
		// to setTradeAmount, or nothing if no div matches.
		StringBuffer js = new StringBuffer();
				js.append("     var divEles = document.getElementsByTagName(\"div\");")
					.append("for(var i=0;i<divEles.length;i++){")
					.append("   if(divEles[i].className=='realPay-wrapper'){")
					.append("       window.localObj.setTradeAmount(divEles[i].innerHTML);")
					.append("       break;")
				.append("   }")
				.append("}");
		return js.toString();
	}
	
	//获取商品图片
	private String jsForGetGoodsImg(){
		// Rebuilt on every call; the script sends the innerHTML of the first 'img-cell' div to
		// setGoodsImg.
		StringBuffer js = new StringBuffer();
		js.append("     var divElesTmp = document.getElementsByTagName(\"div\");")
			.append("for(var i=0;i<divElesTmp.length;i++){")
				.append("   if(divElesTmp[i].className=='img-cell'){")
				.append("       window.localObj.setGoodsImg(divElesTmp[i].innerHTML);")
				.append("       break;")
			.append("   }")
		.append("}");
		return js.toString();
	}
	
	/**
	 * Resets the five captured values to null and keeps the cached script strings, since those do
	 * not depend on an order.
	 */
	public void clean(){
		payOrderId = null;
		goodsActivityId = null;
		goodsName = null;
		goodsImgUrl = null;
		tradeAmount = null;
	}
	
	public String getPayOrderId(){
		return payOrderId;
	}

	/**
	 * Must be set before the hooked pages load, because both client callbacks read it to decide
	 * whether to inject scripts.
	 */
	public void setGoodsActivityId(String goodsActivityId) {
		this.goodsActivityId = goodsActivityId;
	}
	
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	
	public String getGoodsName() {
		return goodsName;
	}
	
	public void setTradeAmount(String tradeAmount) {
		this.tradeAmount = tradeAmount;
	}
	
	public String getTradeAmount() {
		return tradeAmount;
	}
	
	public String getGoodsImgUrl() {
		return goodsImgUrl;
	}
	
	public void setGoodsImgUrl(String goodsImgUrl) {
		this.goodsImgUrl = goodsImgUrl;
	}
	
	class CMSJsObject {
		
		private AliBcWebViewExtend aliBcWebViewExtend;
		
		public CMSJsObject(AliBcWebViewExtend aliBcWebViewExtend){
			this.aliBcWebViewExtend = aliBcWebViewExtend;
		}
		
		@JavascriptInterface
		public void setGoodsName(String goodName){
			Logger.d("XYH 商品名称："+goodName);
			aliBcWebViewExtend.setGoodsName(goodName);
		}
		
		@JavascriptInterface
		public void setTradeAmount(String realPayHtml){
			// Splits the price into whole and fractional parts. For example, <span
			// class="main-price">12</span><span>.</span><span>50</span> is cut at main-price, and
			// 12 is taken between the next > and </span>. The parse then skips past >.</span> (9
			// characters), takes 50, and stores 12.50.
			if(!TextUtils.isEmpty(realPayHtml) && !realPayHtml.equals("undefined")){
				try{
					String mainPriceHtml = realPayHtml.substring(realPayHtml.indexOf("main-price"), realPayHtml.length());
					String mainPrice = mainPriceHtml.substring(mainPriceHtml.indexOf(">") + 1, mainPriceHtml.indexOf("</span>"));
					
					String smallPriceHtml = mainPriceHtml.substring(mainPriceHtml.indexOf(">.</span>") + 9, mainPriceHtml.length());
					String smallPrice = smallPriceHtml.substring(smallPriceHtml.indexOf(">") + 1, smallPriceHtml.indexOf("</span>"));
					
					Logger.d("XYH 交易总金额："+mainPrice+"."+smallPrice);
					aliBcWebViewExtend.setTradeAmount(mainPrice+"."+smallPrice);
				}catch(Exception e){
					Logger.e("XYH 获取交易总金额失败。");
				}
			}
		}
		
		@JavascriptInterface
		public void setGoodsImg(String imgHtml){
			// Starts 21 characters after background-image:url, one past its 20 characters, and
			// ends one character before the first semicolon. For background-image:url(a.jpg); this
			// yields a.jpg. Out-of-range indexes throw, and the exception is caught and logged.
			if(!TextUtils.isEmpty(imgHtml) && !imgHtml.equals("undefined")){
				try{
					String imgUrl = imgHtml.substring(imgHtml.indexOf("background-image:url") + 21, imgHtml.indexOf(";") - 1);
					Logger.d("XYH 商品图片地址："+imgUrl);
					aliBcWebViewExtend.setGoodsImgUrl(imgUrl);
				}catch(Exception e){
					Logger.e("XYH 获取商品图片失败。");
				}
			}
		}
		
		
	}
	
}
