/*
 * Marker class with no fields, so only its type distinguishes an instance.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 设置称谓
 */
public class AppellationEven {

	public AppellationEven() {
	};
}
