/*
 * Marker class with an empty constructor and no state of its own.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 停止所有计时器
 */
public class StopAllCountDownEven {
	public StopAllCountDownEven(){}
}
