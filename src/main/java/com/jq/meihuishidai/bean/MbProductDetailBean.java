/*
 * Serializable product detail. It holds the same id, name, picture, type, price and sales fields
 * as MbProductBean, plus a catId, a picture list, freight, stock, convertibleNotes, productDetails
 * and goldProductCollectId. goldProductCollectId is the only field with a setter, so it is the one
 * value callers can change after the object is filled.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class MbProductDetailBean implements Serializable {
    String id;
    String catId;
    String productName;
    String pic;
    /**
     * Nothing here initialises picList, so it stays null unless it is filled from outside.
     */
    List<String> picList;
    int type;
    String price;
    /**
     * Here couponPrice, goldPrice and freight are doubles, while price stays a String as in the
     * list bean.
     */
    double couponPrice;
    double goldPrice;
    double freight;
    int productStock;
    int sales;
    String convertibleNotes;
    String productDetails;
    String goldProductCollectId;

    public String getId() {
        return id;
    }

    public String getCatId() {
        return catId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPic() {
        return pic;
    }

    public List<String> getPicList() {
        return picList;
    }

    public int getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public double getGoldPrice() {
        return goldPrice;
    }

    public double getFreight() {
        return freight;
    }

    public int getProductStock() {
        return productStock;
    }

    public int getSales() {
        return sales;
    }

    public String getConvertibleNotes() {
        return convertibleNotes;
    }

    public String getProductDetails() {
        return productDetails;
    }

    public String getGoldProductCollectId() {
        return goldProductCollectId;
    }

    public void setGoldProductCollectId(String goldProductCollectId) {
        this.goldProductCollectId = goldProductCollectId;
    }
}
