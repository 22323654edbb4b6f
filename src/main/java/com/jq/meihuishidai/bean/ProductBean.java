/*
 * Carries one product's listing data as a Serializable bean: names, links, picture, prices before
 * and after coupons, coupon amount, sales, reward, shop and location. Every value is stored and
 * returned exactly as given, and no method derives one field from another. Any relation between
 * price, price_after_coupons and price_coupons therefore holds only if the code that sets them
 * keeps it.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes it, and copies serialized before the change then fail to deserialize.
 */
public class ProductBean implements Serializable {
		private String blbl_id;
		private String product_name;
		/**
		 * Boxed Integer and Double fields stay null until set, so a caller that unboxes one into
		 * int or double gets a NullPointerException.
		 */
		private Integer is_tmall;
		private String activity_type;
		private String item_url;	
		private String pic;
		private Double price;
		private Double price_after_coupons;
		private Double price_coupons;
		private String guid_content;
		private String video_url;
		private Integer sales;

		private Double reward;

		private String product_taobao_id;
		private String provcity;
		private String shop_title;
		
		/**
		 * Unlike the other numbers, index is a primitive int, so it reads 0 until setIndex is
		 * called.
		 */
		private int index;
		private String short_title;
	
		public String getShort_title() {
			return short_title;
		}
		public void setShort_title(String short_title) {
			this.short_title = short_title;
		}
		public int getIndex() {
			return index;
		}
		public void setIndex(int index) {
			this.index = index;
		}
		public String getBlbl_id() {
			return blbl_id;
		}
		public void setBlbl_id(String blbl_id) {
			this.blbl_id = blbl_id;
		}
		public String getProduct_name() {
			return product_name;
		}
		public void setProduct_name(String product_name) {
			this.product_name = product_name;
		}
		public Integer getIs_tmall() {
			return is_tmall;
		}
		public void setIs_tmall(Integer is_tmall) {
			this.is_tmall = is_tmall;
		}
		public String getActivity_type() {
			return activity_type;
		}
		public void setActivity_type(String activity_type) {
			this.activity_type = activity_type;
		}
		public String getItem_url() {
			return item_url;
		}
		public void setItem_url(String item_url) {
			this.item_url = item_url;
		}
		public String getPic() {
			return pic;
		}
		public void setPic(String pic) {
			this.pic = pic;
		}
		public Double getPrice() {
			return price;
		}
		public void setPrice(Double price) {
			this.price = price;
		}
		public Double getPrice_after_coupons() {
			return price_after_coupons;
		}
		public void setPrice_after_coupons(Double price_after_coupons) {
			this.price_after_coupons = price_after_coupons;
		}
		public Double getPrice_coupons() {
			return price_coupons;
		}
		public void setPrice_coupons(Double price_coupons) {
			this.price_coupons = price_coupons;
		}
		public String getGuid_content() {
			return guid_content;
		}
		public void setGuid_content(String guid_content) {
			this.guid_content = guid_content;
		}
		public Integer getSales() {
			return sales;
		}
		public void setSales(Integer sales) {
			this.sales = sales;
		}
		public String getVideo_url() {
			return video_url;
		}
		public void setVideo_url(String video_url) {
			this.video_url = video_url;
		}
		public Double getReward() {
			return reward;
		}
		public void setReward(Double reward) {
			this.reward = reward;
		}
		public String getProduct_taobao_id() {
			return product_taobao_id;
		}
		public void setProduct_taobao_id(String product_taobao_id) {
			this.product_taobao_id = product_taobao_id;
		}
		public String getProvcity() {
			return provcity;
		}
		public void setProvcity(String provcity) {
			this.provcity = provcity;
		}
		public String getShop_title() {
			return shop_title;
		}
		public void setShop_title(String shop_title) {
			this.shop_title = shop_title;
		}


}
