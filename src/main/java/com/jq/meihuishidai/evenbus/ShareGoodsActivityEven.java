/*
 * Event with three public string fields set by the constructor; because they are public and not
 * final, they can be changed afterwards.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 分享秒杀直播商品
 */
public class ShareGoodsActivityEven {

	public String activityId;
	public String goodsName;
	public String price;

	public ShareGoodsActivityEven(String activityId, String goodsName, String price) {
		this.activityId = activityId;
		this.goodsName = goodsName;
		this.price = price;
	}
}
