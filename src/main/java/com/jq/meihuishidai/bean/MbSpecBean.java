/*
 * Serializable spec group: a name, a list of MbProductSpecBean options and an enable flag, with
 * plain accessors.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class MbSpecBean implements Serializable{
    String specName;
    List<MbProductSpecBean> specVoSet;
    /**
     * False by default; isEnAble reads it and setEnAble writes it.
     */
    boolean enAble;

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public List<MbProductSpecBean> getSpecVoSet() {
        return specVoSet;
    }

    public void setSpecVoSet(List<MbProductSpecBean> specVoSet) {
        this.specVoSet = specVoSet;
    }

    public boolean isEnAble() {
        return enAble;
    }

    public void setEnAble(boolean enAble) {
        this.enAble = enAble;
    }
}
