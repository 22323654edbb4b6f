/*
 * VIP option built in one constructor call from a name, a price string, an index string and a
 * month count. There are no setters, so the values never change after construction.
 */
package com.jq.meihuishidai.bean;

public class VipBean {
    String name;
    String price;
    String index;
    int month;

    public VipBean(String name, String price, String index, int month) {
        this.name = name;
        this.price = price;
        this.index = index;
        this.month = month;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getIndex() {
        return index;
    }

    public int getMonth() {
        return month;
    }
}
