/*
 * Read-only integral goods entry: String id, name and picture, with the price and received count
 * as ints.
 */
package com.jq.meihuishidai.bean;

public class IntegralGoodBean {
    String id;
    String name;
    String pic;
    int price;
    int received;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getPrice() {
        return price;
    }

    public int getReceived() {
        return received;
    }
}
