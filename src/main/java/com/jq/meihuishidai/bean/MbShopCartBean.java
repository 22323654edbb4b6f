/*
 * Serializable cart summary: three precomputed double totals, a cart id and the list of MbCartBean
 * lines, each with plain accessors; no total is computed here from the lines.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class MbShopCartBean implements Serializable{
    /**
     * Doubles carry binary rounding, so 0.1 plus 0.2 gives 0.30000000000000004; format to two
     * places before display.
     */
    double goldPriceSum;//总宝币金额 合计
    double priceSum;//总金额合计
    /**
     * All three totals default to 0.0 when never set.
     */
    double couponPriceSum;//优惠券合计

    String goldShoppingCartId;

    /**
     * May be null; the getter returns the stored list.
     */
    List<MbCartBean> productCartVoList;

    public String getGoldShoppingCartId() {
        return goldShoppingCartId;
    }

    public void setGoldShoppingCartId(String goldShoppingCartId) {
        this.goldShoppingCartId = goldShoppingCartId;
    }

    public List<MbCartBean> getProductCartVoList() {
        return productCartVoList;
    }

    public void setProductCartVoList(List<MbCartBean> productCartVoList) {
        this.productCartVoList = productCartVoList;
    }

    public double getGoldPriceSum() {
        return goldPriceSum;
    }

    public void setGoldPriceSum(double goldPriceSum) {
        this.goldPriceSum = goldPriceSum;
    }

    public double getPriceSum() {
        return priceSum;
    }

    public void setPriceSum(double priceSum) {
        this.priceSum = priceSum;
    }

    public double getCouponPriceSum() {
        return couponPriceSum;
    }

    public void setCouponPriceSum(double couponPriceSum) {
        this.couponPriceSum = couponPriceSum;
    }
}
