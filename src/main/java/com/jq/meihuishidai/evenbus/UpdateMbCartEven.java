/*
 * Carries a refresh flag given to the constructor, which setIsfresh can change later.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 更新购物车数量
 */
public class UpdateMbCartEven {
	
	boolean isfresh;
	
	public UpdateMbCartEven(boolean b){
		this.isfresh = b;
	}
	public boolean isIsfresh(){
		return isfresh;
	}
			
	public void setIsfresh(boolean isfresh) {
		this.isfresh = isfresh;
	}
}
