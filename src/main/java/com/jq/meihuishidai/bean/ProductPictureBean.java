/*
 * Serializable holder for a seller id, itemProperties as a list of string-to-string maps, and a
 * WdescContent object. The getters return the stored list and maps themselves, so callers that
 * modify them also change this bean.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ProductPictureBean implements Serializable {

		String sellerId;		
		List<Map<String, String>> itemProperties;
		WdescContent wdescContent;
		
		public String getSellerId() {
			return sellerId;
		}

		public void setSellerId(String sellerId) {
			this.sellerId = sellerId;
		}
		
		public List<Map<String, String>> getItemProperties() {
			return itemProperties;
		}
		public void setItemProperties(List<Map<String, String>> itemProperties) {
			this.itemProperties = itemProperties;
		}

		public WdescContent getWdescContent() {
			return wdescContent;
		}

		public void setWdescContent(WdescContent wdescContent) {
			this.wdescContent = wdescContent;
		}

}
