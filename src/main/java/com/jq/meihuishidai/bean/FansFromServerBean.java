/*
 * Serializable holder for a fans summary: counts of invited fans, share experts and direct fans, a
 * total record count, and one page of FansBean entries. Each field is read and written only
 * through its plain getter and setter.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class FansFromServerBean implements Serializable {

    int fans;//受邀，即通过邀请从注册的粉丝
    int doyens;//分享达人

    /**
     * May be null until setFans_list runs; the getter returns the stored reference as is.
     */
    List<FansBean> fans_list;

    int total;//总记录

    /**
     * Held apart from fans; nothing here derives one count from the other.
     */
    int direct_fans;

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getDoyens() {
        return doyens;
    }

    public void setDoyens(int doyens) {
        this.doyens = doyens;
    }

    public List<FansBean> getFans_list() {
        return fans_list;
    }

    public void setFans_list(List<FansBean> fans_list) {
        this.fans_list = fans_list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getDirect_fans() {
        return direct_fans;
    }

    public void setDirect_fans(int direct_fans) {
        this.direct_fans = direct_fans;
    }
}
