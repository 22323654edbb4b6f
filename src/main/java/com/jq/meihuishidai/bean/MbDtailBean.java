/*
 * Serializable bill detail row: an id, a bill title, a quota and an update time, all strings, each
 * behind a plain getter and setter.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class MbDtailBean implements Serializable{
    String id;
    String billTile;
    /**
     * A string; parse it before any arithmetic.
     */
    String mgQuota;
    String updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBillTile() {
        return billTile;
    }

    public void setBillTile(String billTile) {
        this.billTile = billTile;
    }

    public String getMgQuota() {
        return mgQuota;
    }

    public void setMgQuota(String mgQuota) {
        this.mgQuota = mgQuota;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
