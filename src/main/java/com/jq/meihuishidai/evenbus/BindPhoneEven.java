/*
 * Marker class with no fields, so only its type distinguishes an instance.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 绑定手机
 */
public class BindPhoneEven {

	public BindPhoneEven() {
	};
}
