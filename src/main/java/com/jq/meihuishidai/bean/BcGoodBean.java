/*
 * Serializable product record with accessors only: name, prices and sales figure as strings, photo
 * URLs, ProductSpecVo spec lists, service texts, rule and notes, collect state and shop id.
 * itemNum and itemProductSpecVoList sit under the order comment, apart from productSpecVoList, so
 * the same type carries both catalogue and order data. No field is initialised, so every list
 * getter returns null until its setter runs.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class BcGoodBean implements Serializable {

    String productId;
    String productName;
    /**
     * Prices are Strings, not numbers, so comparing or summing them requires parsing first.
     */
    String productPrice;
    String productCouponPrice;
    String saleMonth;
    String photoUrl;
    /**
     * Gold amounts are ints and read as 0 when never set.
     */
    int deduGold;
    int giveGold;
    String promotionAward;
    List<ProductSpecVo>productSpecVoList;
    List<String>photoUrlList;
    String discountsDesc;
    List<String>serviceList;
    String productRule;
    String buysNotes;
    /**
     * hasCollect is an int rather than a boolean; this class assigns no meaning to its values.
     */
    int hasCollect;
    String shopId;
    //订单
    String itemNum;
    /**
     * Separate from productSpecVoList, so order data and product data never share one list object
     * unless a caller passes the same one to both setters.
     */
    List<ProductSpecVo>itemProductSpecVoList;
    String productContent;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductCouponPrice() {
        return productCouponPrice;
    }

    public void setProductCouponPrice(String productCouponPrice) {
        this.productCouponPrice = productCouponPrice;
    }

    public String getSaleMonth() {
        return saleMonth;
    }

    public void setSaleMonth(String saleMonth) {
        this.saleMonth = saleMonth;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getDeduGold() {
        return deduGold;
    }

    public void setDeduGold(int deduGold) {
        this.deduGold = deduGold;
    }

    public int getGiveGold() {
        return giveGold;
    }

    public void setGiveGold(int giveGold) {
        this.giveGold = giveGold;
    }

    public String getPromotionAward() {
        return promotionAward;
    }

    public void setPromotionAward(String promotionAward) {
        this.promotionAward = promotionAward;
    }

    public List<ProductSpecVo> getProductSpecVoList() {
        return productSpecVoList;
    }

    public void setProductSpecVoList(List<ProductSpecVo> productSpecVoList) {
        this.productSpecVoList = productSpecVoList;
    }

    public List<String> getPhotoUrlList() {
        return photoUrlList;
    }

    public void setPhotoUrlList(List<String> photoUrlList) {
        this.photoUrlList = photoUrlList;
    }

    public String getDiscountsDesc() {
        return discountsDesc;
    }

    public void setDiscountsDesc(String discountsDesc) {
        this.discountsDesc = discountsDesc;
    }

    public List<String> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<String> serviceList) {
        this.serviceList = serviceList;
    }

    public String getProductRule() {
        return productRule;
    }

    public void setProductRule(String productRule) {
        this.productRule = productRule;
    }

    public String getBuysNotes() {
        return buysNotes;
    }

    public void setBuysNotes(String buysNotes) {
        this.buysNotes = buysNotes;
    }

    public int getHasCollect() {
        return hasCollect;
    }

    public void setHasCollect(int hasCollect) {
        this.hasCollect = hasCollect;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public List<ProductSpecVo> getItemProductSpecVoList() {
        return itemProductSpecVoList;
    }

    public void setItemProductSpecVoList(List<ProductSpecVo> itemProductSpecVoList) {
        this.itemProductSpecVoList = itemProductSpecVoList;
    }

    public String getProductContent() {
        return productContent;
    }

    public void setProductContent(String productContent) {
        this.productContent = productContent;
    }
}
