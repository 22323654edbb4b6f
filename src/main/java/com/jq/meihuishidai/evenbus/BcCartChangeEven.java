/*
 * Event carrying one refresh flag, fixed at construction and read through isRefresh.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 商圈购物车变化，刷新购物车
 */
public class BcCartChangeEven {

	boolean refresh;

	public BcCartChangeEven(boolean b) {
		this.refresh = b;
	}

	public boolean isRefresh() {
		return refresh;
	}
}
