/*
 * Marker class with an empty constructor and no state of its own.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 倒计时结束
 */
public class CountDownEnd{
	public CountDownEnd(){}
}
