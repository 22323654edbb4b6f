/*
 * Serializable, read-only cart line: cartProductId, name, picture, price and coupon price as
 * strings, a productNums count and a subSpecList of strings. The list getter returns the stored
 * list itself, and prices must be parsed from text before any arithmetic.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class ShopCartItemBean implements Serializable {
    String cartProductId;
    String productName;
    String productPic;
    String productPrice;
    String productCouponPrice;
    int productNums;
    List<String> subSpecList;

    public String getCartProductId() {
        return cartProductId;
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

    public int getProductNums() {
        return productNums;
    }

    public List<String> getSubSpecList() {
        return subSpecList;
    }
}
