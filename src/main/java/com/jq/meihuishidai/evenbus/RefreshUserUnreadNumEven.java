/*
 * Marker class with an empty constructor and no state of its own.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 刷新用户未读数
 */
public class RefreshUserUnreadNumEven{
	public RefreshUserUnreadNumEven(){}
}
