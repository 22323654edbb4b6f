/*
 * getType returns the string code each constant was built with.
 */
package com.jq.meihuishidai.enums;

/**
 * 链接类型：1 外链，2 功能模块（见 CommonUtil.turnToPage），以及导航和专题活动
 */
public enum LinkType {
	NAVIGATION("3"), SPECIAL_ACTIVITY("4");

	private String type;
	LinkType(String type){
		this.type = type;
	}
	public String getType() {
		return type;
	}

}
