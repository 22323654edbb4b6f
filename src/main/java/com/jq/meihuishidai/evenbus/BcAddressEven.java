/*
 * Holds one public, mutable city string that stays null until a caller assigns it.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 百川
 * 设置地址
 */
public class BcAddressEven {
	public String city;
}
