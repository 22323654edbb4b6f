/*
 * Pair of an int bill type and its display name, set through the constructor and exposed only
 * through getters.
 */
package com.jq.meihuishidai.bean;

public class IntegralBillTypeBean {
    int type;
    String name;

    public IntegralBillTypeBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
