/*
 * Read-only collected shop with id, name, picture and coordinates, plus two gold options, each
 * split into an int flag and a String amount.
 */
package com.jq.meihuishidai.bean;

public class BcShopCollectionBean {
    long shopId;
    String shopName;
    String shopPic;
    String lat;
    String lng;
    /**
     * isGoldDedu pairs with goldDedu and isGoldGive with goldGive; the flag values are not defined
     * in this class.
     */
    int isGoldDedu;
    String goldDedu;
    int isGoldGive;
    String goldGive;

    public long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopPic() {
        return shopPic;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public int getIsGoldDedu() {
        return isGoldDedu;
    }

    public String getGoldDedu() {
        return goldDedu;
    }

    public int getIsGoldGive() {
        return isGoldGive;
    }

    public String getGoldGive() {
        return goldGive;
    }
}
