/*
 * Event carrying one UserBean, set at construction and returned as stored.
 */
package com.jq.meihuishidai.evenbus;

import com.jq.meihuishidai.bean.UserBean;

/**
 * 更新用户信息
 */
public class UpdateUserEven {

	private UserBean user;

	public UpdateUserEven(UserBean user) {
		this.user = user;
	}

	public UserBean getUser() {
		return user;
	}
}
