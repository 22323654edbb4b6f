/*
 * Builds and holds Baichuan trade parameters and opens AlibcCustomWebViewActivity. The constructor
 * creates each parameter object once, and the getters return those same instances, so a caller
 * that changes the returned map changes it for every later caller. The show methods only put
 * extras into an Intent and start the activity, with type "0" for the callback path or "1" for the
 * plain product path.
 */
package com.jq.meihuishidai.extend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.jq.meihuishidai.activity.AlibcCustomWebViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 阿里百川 交易扩展，将一些通用的参数放在这里
 */
public class AlibcTradeExtend {
	
	private AlibcShowParams alibcShowParams;
	
	private Map<String, String> alibcExtParams;
	
	private AliBcWebViewExtend aliBcWebViewExtend;
	
	private AlibcTaokeParams taokeParams;
	
	/**
	 * Show params use OpenType.Auto, the extension map starts with two fixed entries, and an
	 * AliBcWebViewExtend is created here as well.
	 */
	public AlibcTradeExtend(){
		alibcShowParams = new AlibcShowParams(OpenType.Auto);
		alibcExtParams = new HashMap<String, String>();
		alibcExtParams.put("isv_code", "appisvcode");
		alibcExtParams.put("alibaba", "阿里巴巴");
		
		aliBcWebViewExtend = new AliBcWebViewExtend();
		
		//设置淘客信息
		//第一个参数pid
		taokeParams = new AlibcTaokeParams("mm_", null, null);
	}
	
	/***
	 * 百川H5跳转，需要传入链接及商品来源
	 */
	public  void showByH5(Activity activity, String addFlag,String goodsActivityId){
		// Passes addFlag under the url key alongside goodsActivityId; the started activity must
		// read these same key names.
		Intent intent = new Intent(activity, AlibcCustomWebViewActivity.class);
		//0 表示通过百川H5跳转回调
		intent.putExtra("type", "0");
		intent.putExtra("url", addFlag);
		intent.putExtra("goodsActivityId", goodsActivityId);
		activity.startActivity(intent);
	}
	
	/***
	 * 百川H5跳转，只跳转 无下单回调方法
	 */
	public  void showProductByH5(Context context, String addFlag,String productId,String itemId){
		Intent intent = new Intent(context, AlibcCustomWebViewActivity.class);
		//1 表示通过百川H5跳转无下单回调方法
		intent.putExtra("type", "1");
		intent.putExtra("url", addFlag);
		intent.putExtra("productId", productId);
		intent.putExtra("itemId", itemId);
		context.startActivity(intent);
	}
	/***
	 * 百川H5跳转，只跳转 无下单回调方法
	 */
	public  void showProductByH5(Context context, String addFlag,String productId,String itemId,String productName,String productPic){
		// Same as the four-argument overload, plus productName and productPic extras.
		Intent intent = new Intent(context, AlibcCustomWebViewActivity.class);
		//1 表示通过百川H5跳转无下单回调方法
		intent.putExtra("type", "1");
		intent.putExtra("url", addFlag);
		intent.putExtra("productId", productId);
		intent.putExtra("productName", productName);
		intent.putExtra("productPic", productPic);
		intent.putExtra("itemId", itemId);
		context.startActivity(intent);
	}
	
	public AlibcShowParams getAlibcShowParams() {
		return alibcShowParams;
	}
	
	public Map<String, String> getAlibcExtParams() {
		return alibcExtParams;
	}
	
	public AlibcTaokeParams getTaokeParams() {
		return taokeParams;
	}
	
}
