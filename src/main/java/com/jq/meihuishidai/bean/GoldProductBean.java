/*
 * Read-only gold product: numeric id, name, picture, price as a String, an int type and an int
 * sales count.
 */
package com.jq.meihuishidai.bean;

public class GoldProductBean {
    long id;
    String productName;
    String pic;
    String price;
    int type;
    int sales;

    public long getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public int getSales() {
        return sales;
    }
}
