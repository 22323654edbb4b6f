/*
 * Carries a read-only refresh flag that is fixed when the instance is constructed.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 更新签到领现金
 */
public class UpdateSignCashEven {
	
	boolean refresh;
	
	public UpdateSignCashEven(boolean b){
		refresh = b;
	}
	
	public boolean isRefresh() {
		return refresh;
	}
	
}
