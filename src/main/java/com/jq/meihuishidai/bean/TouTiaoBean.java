/*
 * Mutable holder for a single title string.
 */
package com.jq.meihuishidai.bean;

public class TouTiaoBean {
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
