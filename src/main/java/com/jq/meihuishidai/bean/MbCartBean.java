/*
 * Serializable cart line: cart id, product and cart ids, name, picture, type, price and coupon
 * price as Strings, quantity, spec and a choose flag.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class MbCartBean implements Serializable {
    long id;
    long goldShoppingCatProductId;
    long catId;
    String productName;
    String pic;
    int type;
    String price;
    String couponPrice;
    int productNums;
    /**
     * Nested spec object; it stays null when the data has no spec.
     */
    MbProductSpecBean goldProductSpec;
    /**
     * Defaults to false and is the only field with a setter, so it can track selection.
     */
    boolean ischoose;

    public long getId() {
        return id;
    }

    public long getGoldShoppingCatProductId() {
        return goldShoppingCatProductId;
    }

    public long getCatId() {
        return catId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPic() {
        return pic;
    }

    public int getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public int getProductNums() {
        return productNums;
    }

    public MbProductSpecBean getGoldProductSpec() {
        return goldProductSpec;
    }

    public boolean isIschoose() {
        return ischoose;
    }

    public void setIschoose(boolean ischoose) {
        this.ischoose = ischoose;
    }
}
