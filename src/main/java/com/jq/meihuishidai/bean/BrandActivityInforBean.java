/*
 * Read-only item inside a brand activity, holding a name, a subtitle and a picture URL.
 */
package com.jq.meihuishidai.bean;

public class BrandActivityInforBean {
    String name;
    String sub_title;
    String pic_url;

    public String getName() {
        return name;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getPic_url() {
        return pic_url;
    }
}
