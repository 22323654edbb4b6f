/*
 * Event carrying a search result list, given at construction and returned as stored. kw and type
 * start as null and are filled through setters afterwards, so readers must allow for null.
 */
package com.jq.meihuishidai.evenbus;

import com.jq.meihuishidai.bean.ProductBean;

import java.util.List;

/**
 * 超级搜索结果
 */
public class ProductSuperSearchResultEven {

	private List<ProductBean> list;
	private String kw;
	private String type;

	public ProductSuperSearchResultEven(List<ProductBean> list) {
		this.list = list;
	}

	public List<ProductBean> getList() {
		return list;
	}

	public String getKw() {
		return kw;
	}

	public void setKw(String kw) {
		this.kw = kw;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
