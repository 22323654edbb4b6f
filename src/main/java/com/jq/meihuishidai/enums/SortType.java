/*
 * Each constant keeps a fixed string code, returned unchanged by getType.
 */
package com.jq.meihuishidai.enums;

/**
 * 排序方式，type 为请求中的 orderType
 */
public enum SortType {
	SALE("1"), POPULARITY("2"), NEWEST("3"), PRICE("4");

	private String type;
	SortType(String type){
		this.type = type;
	}
	public String getType() {
		return type;
	}

}
