/*
 * Serializable record with package-private fields and no accessors, so only same-package code or
 * reflection-based parsing can read or write them.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class BcHotSearchBean implements Serializable {

    int deduGold;
    int giveGold;
    String promotionAward;
    String productSpecVoList;
    String itemProductSpecVoList;
    String itemNum;
    long productId;
    String productName;
    String productPrice;
    String productCouponPrice;
    String saleMonth;
    String photoUrl;
    long shopId;

}
