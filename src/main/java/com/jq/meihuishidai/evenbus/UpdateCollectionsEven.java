/*
 * Wraps one string fixed at construction, held as num and returned by getMsg.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 设置收藏
 */
public class UpdateCollectionsEven {
	private String num;
	public UpdateCollectionsEven(String msg){
		this.num = msg;
	}
	public String getMsg(){
		return num;
	}
	
}
