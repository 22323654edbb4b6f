/*
 * Plain bean for one banner entry: a numeric id, blbl_id, name, banner picture, link type, link
 * content, activity pictures and brand id. Every value except id is a string, and none is checked
 * or interpreted here.
 */
package com.jq.meihuishidai.bean;

public class ShareBannerBean {

	/**
	 * id is a primitive long, so it reads 0 until setId is called.
	 */
	long id;
	String blbl_id;
	String name;
	String banner_pic;
	/**
	 * The link type and link content are kept as two independent strings; nothing here reads one
	 * in light of the other.
	 */
	String banner_link_type;
	String banner_link_content;
	String activity_pics;
	String brand_id;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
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
	public String getBanner_link_content() {
		return banner_link_content;
	}
	public void setBanner_link_content(String banner_link_content) {
		this.banner_link_content = banner_link_content;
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
	
}
