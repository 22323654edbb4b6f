/*
 * Marker class with no fields, so only its type distinguishes an instance.
 */
package com.jq.meihuishidai.evenbus;

/**
 *直播
 */
public class LiveEven {

	public LiveEven() {
	};
}
