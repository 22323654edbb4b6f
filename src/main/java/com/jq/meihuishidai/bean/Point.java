/*
 * Read-only goods entry: a long goodsId, a goodsName, and repertory and integralPrice as ints.
 */
package com.jq.meihuishidai.bean;

public class Point {
    long goodsId;
    String goodsName;
    int repertory;
    int integralPrice;

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getRepertory() {
        return repertory;
    }

    public int getIntegralPrice() {
        return integralPrice;
    }
}
