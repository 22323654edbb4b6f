/*
 * Collected product record: ids, title, picture, Tmall flag, price and final price, coupon amount,
 * sales, own commission and a select flag.
 */
package com.jq.meihuishidai.bean;

public class CollectionBean {
    long id;
    String itemId;
    String title;
    String picUrl;
    int isTmall;
    String price;
    String zkFinalPrice;
    /**
     * The coupon amount is a double while the prices are Strings, so it needs formatting before
     * display.
     */
    double couponAmount;
    String sales;
    String selfCommission;
    /**
     * Defaults to false and is the only field with a setter, so list code can toggle it.
     */
    boolean select;

    public long getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getIsTmall() {
        return isTmall;
    }

    public String getPrice() {
        return price;
    }

    public String getZkFinalPrice() {
        return zkFinalPrice;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public String getSales() {
        return sales;
    }

    public String getSelfCommission() {
        return selfCommission;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
