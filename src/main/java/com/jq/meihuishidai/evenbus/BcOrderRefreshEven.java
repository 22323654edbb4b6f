/*
 * Event carrying one refresh flag, fixed at construction and read through isRefresh.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 刷新商圈订单
 */
public class BcOrderRefreshEven {

	boolean refresh;

	public BcOrderRefreshEven(boolean b) {
		this.refresh = b;
	}

	public boolean isRefresh() {
		return refresh;
	}
}
