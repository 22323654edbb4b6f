/*
 * Read-only product entry: item id, name, picture, shop title, price, coupon value, price after
 * coupons, reward, sales and coupon link. All values are Strings, so prices and sales must be
 * parsed before any arithmetic.
 */
package com.jq.meihuishidai.bean;

public class JdProductBean {
    String item_id;
    String product_name;
    String pic;
    String shop_title;
    String price;
    String price_coupons;
    String price_after_coupons;
    String reward;
    String sales;
    String coupon_link;

    public String getItem_id() {
        return item_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getPic() {
        return pic;
    }

    public String getShop_title() {
        return shop_title;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_coupons() {
        return price_coupons;
    }

    public String getPrice_after_coupons() {
        return price_after_coupons;
    }

    public String getReward() {
        return reward;
    }

    public String getSales() {
        return sales;
    }

    public String getCoupon_link() {
        return coupon_link;
    }
}
