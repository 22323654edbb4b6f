/*
 * Serializable cash option: id, name, cash_spec and desc are read-only, while kind, num and des
 * have setters. desc and des are separate fields with separate accessors.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class KindOfCashBean implements Serializable {
    String id;
    String name;
    String cash_spec;
    String desc;
    String kind;
    String num;
    String des;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCash_spec() {
        return cash_spec;
    }

    public String getDesc() {
        return desc;
    }

    public String getKind() {
        return kind;
    }

    /**
     * kind, num and des are the only fields that can change after loading.
     */
    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
