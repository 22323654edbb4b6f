/*
 * Entry with a name and either a local icon resource id or a picture string; name and iconid have
 * setters for building entries in code, while pic can only be read.
 */
package com.jq.meihuishidai.bean;

public class BcFuctionBean {
    String name;
    int iconid;
    String pic;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconid() {
        return iconid;
    }

    public void setIconid(int iconid) {
        this.iconid = iconid;
    }

    public String getPic() {
        return pic;
    }
}
