/*
 * Three sort states, each holding a fixed string code that getType returns.
 */
package com.jq.meihuishidai.enums;

/**
 * 排序状态
 */
public enum SortState {
	NONE(""), ASC("1"), DESC("0");
	
	private String type;
	SortState(String type){
		this.type = type;
	}
	public String getType() {
		return type;
	}
	
}
