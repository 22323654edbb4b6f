/*
 * Wraps one nickname string fixed at construction and returned by getMsg.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 设置昵称
 */
public class UpdateNicknameEven {
	private String nickname;
	public UpdateNicknameEven(String msg){
		this.nickname = msg;
	}
	public String getMsg(){
		return nickname;
	}
	
}
