/*
 * Serializable tree node holding an id, a name and a specItemVos list of child nodes of the same
 * type. flag is the only mutable field and is changed through setFlag.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class MbProductSpecName implements Serializable {
    long id;
    String name;
    List<MbProductSpecName> specItemVos;
    boolean flag;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<MbProductSpecName> getSpecItemVos() {
        return specItemVos;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
