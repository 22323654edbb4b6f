/*
 * Read-only product list item holding a name, a picture, a type, a sales count and three prices
 * kept as strings. Fields are package-private with getters only, so only code in this package or
 * reflection can fill them.
 */
package com.jq.meihuishidai.bean;

public class MbProductBean {
    String id;
    String productName;
    String pic;
    int type;
    String price;
    String couponPrice;
    String goldPrice;
    int sales;

    public String getId() {
        return id;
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

    public String getGoldPrice() {
        return goldPrice;
    }

    public int getSales() {
        return sales;
    }
}
