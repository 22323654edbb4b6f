/*
 * Wraps the ZhifubaoAccountBean reference passed at construction; there is no setter, so getMsg
 * always returns that same reference.
 */
package com.jq.meihuishidai.evenbus;

import com.jq.meihuishidai.bean.ZhifubaoAccountBean;

/**
 * 设置支付宝账号
 */
public class UpdateZhifuBaoEven {
	private ZhifubaoAccountBean bean;
	public UpdateZhifuBaoEven(ZhifubaoAccountBean msg){
		this.bean = msg;
	}
	public ZhifubaoAccountBean getMsg(){
		return bean;
	}
	
}
