/*
 * Marker class with no fields, so only its type distinguishes an instance.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 更新我的积分
 */
public class UpdateIntegralEven {

	public UpdateIntegralEven() {
	};
}
