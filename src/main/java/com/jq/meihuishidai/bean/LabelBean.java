/*
 * Label with an id and a name from the data, plus a choose flag that is false by default and
 * toggled through setChoose.
 */
package com.jq.meihuishidai.bean;

public class LabelBean {
    String id;
    String labelName;
    boolean choose;

    public String getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
