/*
 * Event holding one public int count, set by the constructor.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 更新用户未读消息数
 */
public class UpdateUserUnReadNumEven {

	public int count;

	public UpdateUserUnReadNumEven(int count) {
		this.count = count;
	}
}
