/*
 * Read-only product category given as an id and a display name, both Strings.
 */
package com.jq.meihuishidai.bean;

public class BcGoodCatogeryBean {
    String productCategoryId;
    String productCategoryName;

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }
}
