/*
 * Serializable cart group for one shop, holding the shop id and name, its ShopCartItemBean list
 * and per-shop totals. It only exposes getters and setters and has no logic. Java serialization of
 * an instance also serializes each list element, so every element must be serializable at runtime.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class BcCartBean implements Serializable {
    String  shopId;
    String shopName;
    List<ShopCartItemBean> productCartVoList;
    /**
     * Numeric fields default to 0 until a setter or parser assigns them.
     */
    long shopCartId;
    int shopGoldSum;
    int shopGoldMoneySum;
    /**
     * The price sum is a String while the gold sums are ints, so callers must parse it before any
     * arithmetic.
     */
    String productPriceSum;
    int shopCartGiveGold;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<ShopCartItemBean> getProductCartVoList() {
        return productCartVoList;
    }

    public void setProductCartVoList(List<ShopCartItemBean> productCartVoList) {
        this.productCartVoList = productCartVoList;
    }

    public long getShopCartId() {
        return shopCartId;
    }

    public void setShopCartId(long shopCartId) {
        this.shopCartId = shopCartId;
    }

    public int getShopGoldSum() {
        return shopGoldSum;
    }

    public void setShopGoldSum(int shopGoldSum) {
        this.shopGoldSum = shopGoldSum;
    }

    public int getShopGoldMoneySum() {
        return shopGoldMoneySum;
    }

    public void setShopGoldMoneySum(int shopGoldMoneySum) {
        this.shopGoldMoneySum = shopGoldMoneySum;
    }

    public String getProductPriceSum() {
        return productPriceSum;
    }

    public void setProductPriceSum(String productPriceSum) {
        this.productPriceSum = productPriceSum;
    }

    public int getShopCartGiveGold() {
        return shopCartGiveGold;
    }

    public void setShopCartGiveGold(int shopCartGiveGold) {
        this.shopCartGiveGold = shopCartGiveGold;
    }
}
