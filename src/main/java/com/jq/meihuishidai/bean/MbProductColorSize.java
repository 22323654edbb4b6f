/*
 * Serializable, read-only colour/size option: three long values (cid, sid and specId), a name, an
 * image and an int inventory, exposed through getters only.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class MbProductColorSize implements Serializable {
    long cid;
    long sid;
    long specId;
    String name;
    String image;
    int inventory;

    public long getCid() {
        return cid;
    }

    public long getSid() {
        return sid;
    }

    public long getSpecId() {
        return specId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getInventory() {
        return inventory;
    }
}
