/*
 * Read-only browsing-history product: record id and item id, title, image, price, coupon amount,
 * price after coupons, sales and browse time. Every value is a String except isTmall.
 */
package com.jq.meihuishidai.bean;

public class BrowseLogBean {
    String id;
    String itemId;
    String title;
    String img;
    /**
     * The only numeric field here, so it is compared directly rather than parsed.
     */
    int isTmall;
    String price;
    String couponAmount;
    String priceAfterCoupons;
    String sales;
    String browseTime;

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public int getIsTmall() {
        return isTmall;
    }

    public String getPrice() {
        return price;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getPriceAfterCoupons() {
        return priceAfterCoupons;
    }

    public String getSales() {
        return sales;
    }

    public String getBrowseTime() {
        return browseTime;
    }
}
