/*
 * Serializable bean with the same banner fields as ShareBannerBean except the numeric id, plus
 * bgcolorl, bgcolorr and keyword. Every value is a string, and the accessors store and return them
 * unchanged.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or removing a field changes the computed one and
 * breaks reading copies serialized earlier.
 */
public class SpecailActivityBean implements Serializable {
	 /**
	  * Colour values are kept as raw strings. Turning one into a colour, for example with
	  * Android's Color.parseColor, throws IllegalArgumentException when the text cannot be parsed.
	  */
	 private String bgcolorl;
	 private String bgcolorr;
	 private String activity_pics;
	 private String blbl_id;
	 private String name;
	 private String banner_pic;
	 private String banner_link_type;
	 private String brand_id;
	 private String banner_link_content;
	 private String keyword;
	 
		public String getBgcolorl() {
			return bgcolorl;
		}
		public void setBgcolorl(String bgcolorl) {
			this.bgcolorl = bgcolorl;
		}

		public String getBgcolorr() {
			return bgcolorr;
		}
		public void setBgcolorr(String bgcolorr) {
			this.bgcolorr = bgcolorr;
		}
		public String getBlbl_id() {
			return blbl_id;
		}
		public void setBlbl_id(String blbl_id) {
			this.blbl_id = blbl_id;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getBanner_pic() {
			return banner_pic;
		}
		public void setBanner_pic(String banner_pic) {
			this.banner_pic = banner_pic;
		}
		public String getBanner_link_type() {
			return banner_link_type;
		}
		public void setBanner_link_type(String banner_link_type) {
			this.banner_link_type = banner_link_type;
		}
		public String getActivity_pics() {
			return activity_pics;
		}
		public void setActivity_pics(String activity_pics) {
			this.activity_pics = activity_pics;
		}
		public String getBrand_id() {
			return brand_id;
		}
		public void setBrand_id(String brand_id) {
			this.brand_id = brand_id;
		}
		public String getBanner_link_content() {
			return banner_link_content;
		}
		public void setBanner_link_content(String banner_link_content) {
			this.banner_link_content = banner_link_content;
		}
		public String getKeyword() {
			return keyword;
		}
		public void setKeyword(String keyword) {
			this.keyword = keyword;
		}

}
