/*
 * Serializable pair of a balance string and a nested CommissionInnerBean, both null until their
 * setters run.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class CommissionBean implements Serializable {
	String balance;

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public CommissionInnerBean getCommission() {
		return commission;
	}

	public void setCommission(CommissionInnerBean commission) {
		this.commission = commission;
	}

	CommissionInnerBean  commission;
}
