/*
 * Read-only entry: id, product name, picture, cost amount, lottery time and an int betStatus;
 * every field except betStatus is a String.
 */
package com.jq.meihuishidai.bean;

public class MbMyTreasureBean {
    String id;
    String productName;
    String pic;
    String costAmount;
    String lotteryTime;
    int betStatus;

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getPic() {
        return pic;
    }

    public String getCostAmount() {
        return costAmount;
    }

    public String getLotteryTime() {
        return lotteryTime;
    }

    public int getBetStatus() {
        return betStatus;
    }
}
