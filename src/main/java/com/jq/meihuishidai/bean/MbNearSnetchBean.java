/*
 * Read-only entry: id, product name, picture, cost amount, winner name, winning number and lottery
 * time, all Strings with getters only.
 */
package com.jq.meihuishidai.bean;

public class MbNearSnetchBean {
    String id;
    String productName;
    String pic;
    String costAmount;
    String winUserName;
    String winNum;
    String lotteryTime;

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

    public String getWinUserName() {
        return winUserName;
    }

    public String getWinNum() {
        return winNum;
    }

    public String getLotteryTime() {
        return lotteryTime;
    }
}
