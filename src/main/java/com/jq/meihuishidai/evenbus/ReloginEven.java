/*
 * Marker class with no fields, so only its type distinguishes an instance.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 重新登录
 */
public class ReloginEven {

	public ReloginEven() {
	};
}
