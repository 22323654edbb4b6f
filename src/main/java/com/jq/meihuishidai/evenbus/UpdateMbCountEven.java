/*
 * Event carrying one fresh flag, fixed at construction and read through isFresh.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 更新美币余额
 */
public class UpdateMbCountEven {

	boolean fresh;

	public UpdateMbCountEven(boolean b) {
		this.fresh = b;
	}

	public boolean isFresh() {
		return fresh;
	}
}
