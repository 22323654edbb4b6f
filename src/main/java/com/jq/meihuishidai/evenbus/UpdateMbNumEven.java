/*
 * Event carrying one fresh flag, fixed at construction and read through isFresh.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 更新美币数量
 */
public class UpdateMbNumEven {

	boolean fresh;

	public UpdateMbNumEven(boolean b) {
		this.fresh = b;
	}

	public boolean isFresh() {
		return fresh;
	}
}
