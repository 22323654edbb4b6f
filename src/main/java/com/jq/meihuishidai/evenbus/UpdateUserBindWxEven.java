/*
 * Holds an isBindWx flag that starts false and changes only through setBindWx.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 用户更新绑定微信
 */
public class UpdateUserBindWxEven {
	
	boolean isBindWx;
	
	public boolean isBindWx(){
		return isBindWx;
	}

	public void setBindWx(boolean isBindWx) {
		this.isBindWx = isBindWx;
	}
}
