/*
 * Serializable item in a snatch list: id, picture, cost, product name, an attend flag held as int,
 * abort and current time strings, and a double progress value, each behind plain accessors.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class MbSnetchBean implements Serializable{
    String id;
    String pic;
    String costAmount;//校币数量
    String productName;
    /**
     * Stored as an int rather than a boolean, defaulting to 0 when never set.
     */
    int isAttend;//是否参与
    /**
     * Both time fields are strings as received, so any countdown must parse them first.
     */
    String abortTime;
    String currTime;
    /**
     * A double, unlike the string costAmount, so any ratio between the two needs costAmount parsed
     * first.
     */
    double snatchGold;//进度条当前宝币数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCostAmount() {
        return costAmount;
    }

    public void setCostAmount(String costAmount) {
        this.costAmount = costAmount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getIsAttend() {
        return isAttend;
    }

    public void setIsAttend(int isAttend) {
        this.isAttend = isAttend;
    }

    public String getAbortTime() {
        return abortTime;
    }

    public void setAbortTime(String abortTime) {
        this.abortTime = abortTime;
    }

    public String getCurrTime() {
        return currTime;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

    public double getSnatchGold() {
        return snatchGold;
    }

    public void setSnatchGold(double snatchGold) {
        this.snatchGold = snatchGold;
    }
}
