/*
 * Carries a read-only refresh flag that is fixed when the instance is constructed.
 */
package com.jq.meihuishidai.evenbus;

/**
 * 更新二维码领现金
 */
public class UpdateInviteCashEven {
	
	boolean refresh;
	
	public UpdateInviteCashEven(boolean b){
		refresh = b;
	}
	
	public boolean isRefresh() {
		return refresh;
	}
	
}
