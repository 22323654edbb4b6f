/*
 * Serializable summary of the shop tied to an order: numeric shop id, name, category, image,
 * address, phone, distance and coordinates.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class BcOrderShopVo implements Serializable {
    long shopId;
    String shopName;
    String shopCategoryId;
    String shopShowImg;
    String shopAddress;
    String shopPhone;
    /**
     * Distance is a String here, while BcShopBean keeps it as a double.
     */
    String distance;
    /**
     * Latitude and longitude stay Strings; parse them before any map or distance math.
     */
    String lat;
    String lng;

    public long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopCategoryId() {
        return shopCategoryId;
    }

    public String getShopShowImg() {
        return shopShowImg;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public String getDistance() {
        return distance;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
