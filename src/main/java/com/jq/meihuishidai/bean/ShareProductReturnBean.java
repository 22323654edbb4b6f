/*
 * Serializable response holding two strings, tkl and tklNew, and a list of ShareProductBean items.
 * The accessors store and return values as given, and the list is null until it is set.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class ShareProductReturnBean implements Serializable {

    String tkl;
    String tklNew;

    List<ShareProductBean> itemInfoList;

    public String getTkl() {
        return tkl;
    }

    public void setTkl(String tkl) {
        this.tkl = tkl;
    }

    public List<ShareProductBean> getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(List<ShareProductBean> itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    public String getTklNew() {
        return tklNew;
    }

    public void setTklNew(String tklNew) {
        this.tklNew = tklNew;
    }
}
