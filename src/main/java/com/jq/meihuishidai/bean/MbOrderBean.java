/*
 * Serializable order line for a gold product: ids and order number, product name, picture and
 * spec, type, quantity, price, paid gold and money, status, comment data, creation time, express
 * name and recipient. Only the recipient's name, phone and address map have setters, so those can
 * be edited after loading while every other field stays as deserialized.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.Map;

public class MbOrderBean implements Serializable {
    String id;
    String orderId;
    String orderNo;
    String goldProductId;
    String productName;
    String pic;
    String specName;
    int type;
    int buyNum;
    /**
     * price and money are doubles while payGold is a String, so combine them only after parsing.
     */
    double price;
    String payGold;
    double money;
    int orderStatus;
    String agreeOrNot;
    /**
     * commentsId and commentsStatus are boxed, so they can be null when the data leaves them out;
     * unboxing them into long or int would then throw NullPointerException.
     */
    Long commentsId;
    Integer commentsStatus;
    String creatTime;
    String goldExpressName;
    String userName;
    String phone;
    /**
     * Address parts as a string map; the key names come from the data.
     */
    Map<String, String> address;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getGoldProductId() {
        return goldProductId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPic() {
        return pic;
    }

    public String getSpecName() {
        return specName;
    }

    public int getType() {
        return type;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public double getPrice() {
        return price;
    }

    public String getPayGold() {
        return payGold;
    }

    public double getMoney() {
        return money;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getAgreeOrNot() {
        return agreeOrNot;
    }

    public Long getCommentsId() {
        return commentsId;
    }

    public Integer getCommentsStatus() {
        return commentsStatus;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getGoldExpressName() {
        return goldExpressName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Map<String, String> getAddress() {
        return address;
    }

    public void setAddress(Map<String, String> address) {
        this.address = address;
    }
}
