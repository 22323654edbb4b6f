/*
 * Wraps one commission string fixed at construction and returned by getMsg.
 */
package com.jq.meihuishidai.evenbus;

public class UpdateCommissionEven {
	private String commission;
	public UpdateCommissionEven(String msg){
		this.commission = msg;
	}
	public String getMsg(){
		return commission;
	}
	
}
