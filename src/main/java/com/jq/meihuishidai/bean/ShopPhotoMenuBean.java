/*
 * Wraps a list of ShopPicBean entries, returned as stored.
 */
package com.jq.meihuishidai.bean;

import java.util.List;

public class ShopPhotoMenuBean {
    List<ShopPicBean> shopPhotoList;

    public List<ShopPicBean> getShopPhotoList() {
        return shopPhotoList;
    }
}
