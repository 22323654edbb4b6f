/*
 * Wraps one string fixed at construction, held as createTime and returned by getMsg.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 更新红包
 */
public class UpdateRedBagEven {
	private String createTime;
	public UpdateRedBagEven(String msg){
		this.createTime = msg;
	}
	public String getMsg(){
		return createTime;
	}
	
}
