/*
 * Read-only brand entry with its brands_id, name and picture URL, all Strings.
 */
package com.jq.meihuishidai.bean;

public class BrandCatogeryBean {
    String brands_id;
    String name;
    String pic_url;

    public String getBrands_id() {
        return brands_id;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }
}
