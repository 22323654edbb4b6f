/*
 * Wraps one string fixed at construction, held in nickname and returned by getMsg.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 设置手机号
 */
public class UpdatePhoneEven {
	private String nickname;
	public UpdatePhoneEven(String msg){
		this.nickname = msg;
	}
	public String getMsg(){
		return nickname;
	}
	
}
