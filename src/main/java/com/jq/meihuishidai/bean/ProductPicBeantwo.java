/*
 * Groups a seller id, a WdescContent object and itemProperties, a list of string-to-string maps,
 * into one Serializable bean. It has the same three fields and accessors as ProductPictureBean,
 * declared in a different order.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ProductPicBeantwo implements Serializable {
		String    sellerId;
		WdescContent wdescContent;
		List<Map<String, String>> itemProperties;

		public String getSellerId() {
			return sellerId;
		}

		public void setSellerId(String sellerId) {
			this.sellerId = sellerId;
		}
		public WdescContent getWdescContent() {
			return wdescContent;
		}
		public void setWdescContent(WdescContent wdescContent) {
			this.wdescContent = wdescContent;
		}
		public List<Map<String, String>> getItemProperties() {
			return itemProperties;
		}
		public void setItemProperties(List<Map<String, String>> itemProperties) {
			this.itemProperties = itemProperties;
		}
}
