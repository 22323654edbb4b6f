/*
 * Serializable shop detail: id, name, images, rating, address, phone, opening hours, distance,
 * coordinates and collect state. Only hasCollect has a setter, so a screen can change the collect
 * state locally after loading.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class BcShopBean implements Serializable {
    String shopId;
    String shopName;
    String shopShowImg;
    List<String> productShowImgs;
    String avgScore;
    String shopAddress;
    String shopPhone;
    String shopWorkingTime;
    /**
     * A primitive double, so it reads 0.0 when the data leaves it out.
     */
    double distance;
    String lat;
    String lng;
    /**
     * Collect state kept as a String, not a boolean; its values come from the data.
     */
    String hasCollect;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopShowImg() {
        return shopShowImg;
    }

    public List<String> getProductShowImgs() {
        return productShowImgs;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public String getShopWorkingTime() {
        return shopWorkingTime;
    }

    public double getDistance() {
        return distance;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getHasCollect() {
        return hasCollect;
    }

    public void setHasCollect(String hasCollect) {
        this.hasCollect = hasCollect;
    }
}
