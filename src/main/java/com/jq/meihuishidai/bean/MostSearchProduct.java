/*
 * Read-only pair of a title and image1_url, with getters only.
 */
package com.jq.meihuishidai.bean;

public class MostSearchProduct {
    String title;
    String image1_url;

    public String getTitle() {
        return title;
    }

    public String getImage1_url() {
        return image1_url;
    }
}
