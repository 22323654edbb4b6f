/*
 * Serializable, read-only order details: shopName, productCouponPrice as a string, and three ints
 * (restrictionNumber, giveGold and deduGoldAmount). There are no setters, so values come from code
 * in this package or from reflection.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class OrderInforInnerBean implements Serializable {
    String shopName;
    String productCouponPrice;
    int restrictionNumber;
    int giveGold;
    int deduGoldAmount;

    public String getShopName() {
        return shopName;
    }

    public String getProductCouponPrice() {
        return productCouponPrice;
    }

    public int getRestrictionNumber() {
        return restrictionNumber;
    }

    public int getGiveGold() {
        return giveGold;
    }

    public int getDeduGoldAmount() {
        return deduGoldAmount;
    }
}
