/*
 * Holds a single string, pcDescContent, read through its getter.
 */
package com.jq.meihuishidai.bean;

public class ProductDetailPicBean {
    String pcDescContent;

    public String getPcDescContent() {
        return pcDescContent;
    }
}
