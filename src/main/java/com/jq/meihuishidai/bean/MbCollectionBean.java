/*
 * Collection entry wrapping a GoldProductBean with its collection id, plus a choose flag that
 * defaults to false and is the only settable field.
 */
package com.jq.meihuishidai.bean;

public class MbCollectionBean {
    long goldProductCollectId;
    GoldProductBean goldProductVo;
    boolean choose;

    public long getGoldProductCollectId() {
        return goldProductCollectId;
    }

    public GoldProductBean getGoldProductVo() {
        return goldProductVo;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
