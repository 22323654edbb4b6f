/*
 * Holds shop data: a ShopContentBean, the area, act and favRate strings, an icon string array and
 * a medal map of string pairs. favRate is text, so numeric use needs parsing. getIcon and getMedal
 * return the stored array and map themselves, so edits made through them change the bean.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.Map;

public class ShopBean implements Serializable {
	ShopContentBean   shop;
	String   area;
	String     act;
	String    favRate;
	String    []icon;
	Map<String, String>  medal;
	
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public ShopContentBean getShop() {
		return shop;
	}
	public void setShop(ShopContentBean shop) {
		this.shop = shop;
	}
	public String getAct() {
		return act;
	}
	public void setAct(String act) {
		this.act = act;
	}
	public String getFavRate() {
		return favRate;
	}
	public void setFavRate(String favRate) {
		this.favRate = favRate;
	}
	public String[] getIcon() {
		return icon;
	}
	public void setIcon(String[] icon) {
		this.icon = icon;
	}
	public Map<String, String> getMedal() {
		return medal;
	}
	public void setMedal(Map<String, String> medal) {
		this.medal = medal;
	}
	
}
