/*
 * Serializable, read-only shop entry made of four strings: name, logo, url and isMall. isMall is
 * text, not a boolean.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class ShopContentBean implements Serializable {
    String name;
    String logo;
    String url;
    String isMall;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }

    public String getIsMall() {
        return isMall;
    }
}
