/*
 * Event with a fresh flag fixed at construction, and an MbOrderBean that stays null until
 * setOrderBean is called.
 */
package com.jq.meihuishidai.evenbus;

import com.jq.meihuishidai.bean.MbOrderBean;

/**
 * 更新美币订单
 */
public class UpdateMbOrderEven {

	boolean fresh;
	MbOrderBean orderBean;

	public UpdateMbOrderEven(boolean b) {
		this.fresh = b;
	}

	public boolean isFresh() {
		return fresh;
	}

	public void setOrderBean(MbOrderBean orderBean) {
		this.orderBean = orderBean;
	}
}
