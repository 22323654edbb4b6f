/*
 * Read-only comment entry linking a comment id to its shop, shop category, product and order ids,
 * plus a picture and creation time. Every field, ids and time included, is a String, so callers
 * parse them for numbers or dates.
 */
package com.jq.meihuishidai.bean;

public class BcCommentBean {
    String commentId;
    String shopId;
    String shopCategoryId;
    String shopName;
    String productId;
    String orderId;
    String pic;
    String createTime;

    public String getCommentId() {
        return commentId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopCategoryId() {
        return shopCategoryId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getProductId() {
        return productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPic() {
        return pic;
    }

    public String getCreateTime() {
        return createTime;
    }
}
