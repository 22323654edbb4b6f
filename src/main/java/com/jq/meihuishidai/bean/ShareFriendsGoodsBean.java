/*
 * Carries one shared goods entry: product ids from two sources, shop and seller data, commission,
 * prices, coupon counts and dates, sales, video, brand and images, plus the sharing user's
 * nickname, avatar and reward, and a list of PicBean images. The class only stores values through
 * its getters and setters. No field is derived from another, so discounted prices and coupon
 * figures must already agree when they are set.
 */
package com.jq.meihuishidai.bean;

import java.util.List;

public class ShareFriendsGoodsBean {

    /**
     * Numeric fields here are primitives, so absent values read as 0 or 0.0 rather than null,
     * unlike the boxed numbers in ProductBean.
     */
    long id;
    String product_taobao_id;
    String product_tkjd_id;
    String source;
    String product_name;
    String shop_title;
    String seller_id;
    String seller_nick;
    String cid;
    /**
     * is_tmall is an int here, while ProductDetailAllBean stores it as a String and ProductBean as
     * Integer, so copying between them needs a conversion.
     */
    int is_tmall;
    String activity_type;
    String item_url;
    String coupon_link;
    String pic;
    /**
     * Both commission values are ints, so a rate with a fractional part cannot be stored as is;
     * whoever sets it must round or scale it first.
     */
    int commission_type;
    int commission_rate;
    /**
     * price and price_after_coupons are doubles while price_coupons is an int. For example, price
     * 19.9 with a coupon of 5 corresponds to 14.9 after coupons only if the setter supplied 14.9;
     * this class never subtracts.
     */
    double price;
    double price_after_coupons;
    /**
     * As an int, a coupon amount with a fractional part such as 5.5 cannot be held.
     */
    int price_coupons;
    /**
     * The four coupon figures are stored independently; nothing here recomputes
     * coupon_received_rate from coupon_received and coupon_count or checks that surplus and
     * received fit within count.
     */
    int coupon_surplus;
    int coupon_count;
    int coupon_received;
    int coupon_received_rate;
    /**
     * Coupon dates and create_time are plain strings, so comparing or sorting them by time needs
     * parsing by the caller.
     */
    String coupon_end;
    String guid_content;
    /**
     * sales is a primitive int, so a missing count reads 0.
     */
    int sales;
    String video_url;
    int is_merchants;
    String me;
    String version;
    String create_time;
    String brand_name;
    /**
     * multi_image is a single string while live_image_info_vo_list holds PicBean objects; the
     * class does not keep the two in step.
     */
    String multi_image;
    String coupon_start;
    String tklText;
    String user_nickname;
    /**
     * reward is a string here, unlike the Double reward in ProductBean, so numeric use needs
     * parsing.
     */
    String reward;
    String user_img;
    /**
     * Null until setLive_image_info_vo_list runs, so callers must check it before iterating.
     */
    List<PicBean> live_image_info_vo_list;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProduct_taobao_id() {
        return product_taobao_id;
    }

    public void setProduct_taobao_id(String product_taobao_id) {
        this.product_taobao_id = product_taobao_id;
    }

    public String getProduct_tkjd_id() {
        return product_tkjd_id;
    }

    public void setProduct_tkjd_id(String product_tkjd_id) {
        this.product_tkjd_id = product_tkjd_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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

    public String getSeller_nick() {
        return seller_nick;
    }

    public void setSeller_nick(String seller_nick) {
        this.seller_nick = seller_nick;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public void setIs_tmall(int is_tmall) {
        this.is_tmall = is_tmall;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getItem_url() {
        return item_url;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public String getCoupon_link() {
        return coupon_link;
    }

    public void setCoupon_link(String coupon_link) {
        this.coupon_link = coupon_link;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getCommission_type() {
        return commission_type;
    }

    public void setCommission_type(int commission_type) {
        this.commission_type = commission_type;
    }

    public int getCommission_rate() {
        return commission_rate;
    }

    public void setCommission_rate(int commission_rate) {
        this.commission_rate = commission_rate;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice_after_coupons() {
        return price_after_coupons;
    }

    public void setPrice_after_coupons(double price_after_coupons) {
        this.price_after_coupons = price_after_coupons;
    }

    public int getPrice_coupons() {
        return price_coupons;
    }

    public void setPrice_coupons(int price_coupons) {
        this.price_coupons = price_coupons;
    }

    public int getCoupon_surplus() {
        return coupon_surplus;
    }

    public void setCoupon_surplus(int coupon_surplus) {
        this.coupon_surplus = coupon_surplus;
    }

    public int getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(int coupon_count) {
        this.coupon_count = coupon_count;
    }

    public int getCoupon_received() {
        return coupon_received;
    }

    public void setCoupon_received(int coupon_received) {
        this.coupon_received = coupon_received;
    }

    public int getCoupon_received_rate() {
        return coupon_received_rate;
    }

    public void setCoupon_received_rate(int coupon_received_rate) {
        this.coupon_received_rate = coupon_received_rate;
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

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getIs_merchants() {
        return is_merchants;
    }

    public void setIs_merchants(int is_merchants) {
        this.is_merchants = is_merchants;
    }

    public String getMe() {
        return me;
    }

    public void setMe(String me) {
        this.me = me;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getMulti_image() {
        return multi_image;
    }

    public void setMulti_image(String multi_image) {
        this.multi_image = multi_image;
    }

    public String getCoupon_start() {
        return coupon_start;
    }

    public void setCoupon_start(String coupon_start) {
        this.coupon_start = coupon_start;
    }

    public String getTklText() {
        return tklText;
    }

    public void setTklText(String tklText) {
        this.tklText = tklText;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * bean.
     */
    public List<PicBean> getLive_image_info_vo_list() {
        return live_image_info_vo_list;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list appear here too.
     */
    public void setLive_image_info_vo_list(List<PicBean> live_image_info_vo_list) {
        this.live_image_info_vo_list = live_image_info_vo_list;
    }
}
