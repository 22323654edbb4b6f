/*
 * Marker class with no fields, so only its type distinguishes an instance.
 */
package com.jq.meihuishidai.evenbus;

public class ShopIntegralEven {

	public ShopIntegralEven() {
	};
}
