/*
 * Read-only collected product: numeric id, name, picture, and both the list price and the coupon
 * price as Strings.
 */
package com.jq.meihuishidai.bean;

public class BcProductCollectBean {
    long productId;
    String productName;
    String productPic;
    String productPrice;
    String productCouponPrice;

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductCouponPrice() {
        return productCouponPrice;
    }
}
