/*
 * Serializable product spec data: separate lists of colour names and size names, plus a list of
 * MbProductColorSize entries, each behind a plain getter and setter.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class MbSpecInforBean implements Serializable{
    List<MbProductSpecName> color;
    List<MbProductSpecName> size;
    /**
     * Held apart from color and size; nothing here keeps the three lists consistent.
     */
    List<MbProductColorSize> colorSize;

    public List<MbProductSpecName> getColor() {
        return color;
    }

    public void setColor(List<MbProductSpecName> color) {
        this.color = color;
    }

    public List<MbProductSpecName> getSize() {
        return size;
    }

    public void setSize(List<MbProductSpecName> size) {
        this.size = size;
    }

    public List<MbProductColorSize> getColorSize() {
        return colorSize;
    }

    public void setColorSize(List<MbProductColorSize> colorSize) {
        this.colorSize = colorSize;
    }
}
