/*
 * Serializable order record: creation time, int status codes, totals as doubles, gold deduction as
 * int, serial numbers, comment id and state, the BcGoodBean list and a BcOrderShopVo for the shop.
 * It has accessors only and does no validation.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class BcOrderBean implements Serializable {

    /**
     * Kept as a String exactly as assigned; no date parsing happens here.
     */
    String creatTime;
    int orderStatus;
    /**
     * Money totals are doubles, so a sum like 0.1 + 0.2 gives 0.30000000000000004 and values need
     * formatting before display.
     */
    double totalPayAmount;
    double totalAmount;
    int totalGoldDeduAmount;
    String orderShopNo;
    String paySerialNo;
    String fromOtherSerialNo;
    String commentId;
    int commentStatus;
    /**
     * productVo and shopVo are null until set, so code that iterates or dereferences them must
     * check first.
     */
    List<BcGoodBean> productVo;
    BcOrderShopVo shopVo;


    public BcOrderShopVo getShopVo() {
        return shopVo;
    }

    public void setShopVo(BcOrderShopVo shopVo) {
        this.shopVo = shopVo;
    }

    public List<BcGoodBean> getProductVo() {
        return productVo;
    }

    public void setProductVo(List<BcGoodBean> productVo) {
        this.productVo = productVo;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public double getTotalPayAmount() {
        return totalPayAmount;
    }

    public void setTotalPayAmount(double totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getTotalGoldDeduAmount() {
        return totalGoldDeduAmount;
    }

    public void setTotalGoldDeduAmount(int totalGoldDeduAmount) {
        this.totalGoldDeduAmount = totalGoldDeduAmount;
    }

    public String getOrderShopNo() {
        return orderShopNo;
    }

    public void setOrderShopNo(String orderShopNo) {
        this.orderShopNo = orderShopNo;
    }

    public String getPaySerialNo() {
        return paySerialNo;
    }

    public void setPaySerialNo(String paySerialNo) {
        this.paySerialNo = paySerialNo;
    }

    public String getFromOtherSerialNo() {
        return fromOtherSerialNo;
    }

    public void setFromOtherSerialNo(String fromOtherSerialNo) {
        this.fromOtherSerialNo = fromOtherSerialNo;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }
}
