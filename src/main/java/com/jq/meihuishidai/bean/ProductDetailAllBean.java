/*
 * Holds the full detail record of one item as a Serializable bean: ids, shop and seller data,
 * coupon link and its start and end, prices, surplus, sales, two reward values, location and a
 * string array small_image_list. Apart from collect_id every value is a String, so prices and
 * counts arrive as text and any arithmetic on them needs parsing by the caller. The accessors only
 * store and return values.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class ProductDetailAllBean implements Serializable{

    String item_id;
    /**
     * collect_id is the only primitive field; it reads 0 until set, so a stored 0 cannot be told
     * apart from a value that was never set.
     */
    long collect_id;
    String product_name;
    String shop_title;
    String seller_id;
    /**
     * is_tmall is a String here, whereas ProductBean keeps it as Integer and ShareFriendsGoodsBean
     * as int, so code copying it between these beans must convert it.
     */
    String is_tmall;
    String coupon_link;
    /**
     * Prices are text. Parsing one with Double.parseDouble throws NumberFormatException on an
     * empty or non-numeric string and NullPointerException on null; for example "19.90" parses to
     * 19.9.
     */
    String price;
    String price_after_coupons;
    String price_coupons;
    String coupon_surplus;
    String coupon_start;
    String coupon_end;
    String guid_content;
    String sales;
    String reward;
    String sp_reward;

    public String getSp_reward() {
        return sp_reward;
    }

    public void setSp_reward(String sp_reward) {
        this.sp_reward = sp_reward;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public long getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(long collect_id) {
        this.collect_id = collect_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getIs_tmall() {
        return is_tmall;
    }

    public void setIs_tmall(String is_tmall) {
        this.is_tmall = is_tmall;
    }

    public String getCoupon_link() {
        return coupon_link;
    }

    public void setCoupon_link(String coupon_link) {
        this.coupon_link = coupon_link;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_after_coupons() {
        return price_after_coupons;
    }

    public void setPrice_after_coupons(String price_after_coupons) {
        this.price_after_coupons = price_after_coupons;
    }

    public String getPrice_coupons() {
        return price_coupons;
    }

    public void setPrice_coupons(String price_coupons) {
        this.price_coupons = price_coupons;
    }

    public String getCoupon_surplus() {
        return coupon_surplus;
    }

    public void setCoupon_surplus(String coupon_surplus) {
        this.coupon_surplus = coupon_surplus;
    }

    public String getCoupon_start() {
        return coupon_start;
    }

    public void setCoupon_start(String coupon_start) {
        this.coupon_start = coupon_start;
    }

    public String getCoupon_end() {
        return coupon_end;
    }

    public void setCoupon_end(String coupon_end) {
        this.coupon_end = coupon_end;
    }

    public String getGuid_content() {
        return guid_content;
    }

    public void setGuid_content(String guid_content) {
        this.guid_content = guid_content;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getProvcity() {
        return provcity;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    /**
     * provcity and small_image_list are declared after the accessors that use them; Java lets
     * methods use fields declared later, so the placement has no effect.
     */
    String provcity;

    /**
     * Returns the stored array itself rather than a copy, so a caller that changes its elements
     * changes this bean as well.
     */
    public String[] getSmall_image_list() {
        return small_image_list;
    }

    public void setSmall_image_list(String[] small_image_list) {
        this.small_image_list = small_image_list;
    }

    String[] small_image_list;

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
