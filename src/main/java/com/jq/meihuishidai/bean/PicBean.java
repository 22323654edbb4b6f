/*
 * Mutable picture record: a URL plus an int width and height, each with a getter and a setter.
 * Width and height are 0 until set, and the setters accept any value unchecked.
 */
package com.jq.meihuishidai.bean;

public class PicBean {
    String pic_url;
    int pic_width;
    int pic_height;

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getPic_width() {
        return pic_width;
    }

    public void setPic_width(int pic_width) {
        this.pic_width = pic_width;
    }

    public int getPic_height() {
        return pic_height;
    }

    public void setPic_height(int pic_height) {
        this.pic_height = pic_height;
    }
}
