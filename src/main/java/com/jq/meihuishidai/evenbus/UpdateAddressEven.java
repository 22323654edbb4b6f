/*
 * Wraps one address string fixed at construction, and getMsg returns it unchanged.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 设置地址
 */
public class UpdateAddressEven {
	private String address;
	public UpdateAddressEven(String msg){
		this.address = msg;
	}
	public String getMsg(){
		return address;
	}
	
}
