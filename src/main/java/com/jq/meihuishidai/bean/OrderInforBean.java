/*
 * Serializable order preview: the list of OrderInforInnerBean lines, a shop id and a remaining
 * gold count, each behind plain accessors.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class OrderInforBean implements Serializable{
    List<OrderInforInnerBean> orderItemVoList;
    String shopId;
    /**
     * An int defaulting to 0 when never set; values above Integer.MAX_VALUE cannot be held.
     */
    int remainingGold;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public List<OrderInforInnerBean> getOrderItemVoList() {
        return orderItemVoList;
    }

    public void setOrderItemVoList(List<OrderInforInnerBean> orderItemVoList) {
        this.orderItemVoList = orderItemVoList;
    }

    public int getRemainingGold() {
        return remainingGold;
    }

    public void setRemainingGold(int remainingGold) {
        this.remainingGold = remainingGold;
    }
}
