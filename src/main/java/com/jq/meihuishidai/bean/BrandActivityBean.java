/*
 * Read-only brand activity: one banner picture URL plus a list of BrandActivityInforBean entries.
 */
package com.jq.meihuishidai.bean;

import java.util.List;

public class BrandActivityBean {
    String pic_url;
    List<BrandActivityInforBean> items;

    public String getPic_url() {
        return pic_url;
    }

    public List<BrandActivityInforBean> getItems() {
        return items;
    }
}
