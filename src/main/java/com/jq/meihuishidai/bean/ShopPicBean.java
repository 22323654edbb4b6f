/*
 * Holds one photoUrl string, read through its getter.
 */
package com.jq.meihuishidai.bean;

public class ShopPicBean {
    String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }
}
