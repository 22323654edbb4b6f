/*
 * Serializable wrapper pairing one abort time string with the list of MbSnetchBean items, through
 * plain accessors.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class MbHundredSnetchBean implements Serializable{
    /**
     * One value for the whole list; each MbSnetchBean also carries its own abortTime.
     */
    String abortTime;
    List<MbSnetchBean>  goldProductSnatchVoList;//百元一元拍数据

    public String getAbortTime() {
        return abortTime;
    }

    public void setAbortTime(String abortTime) {
        this.abortTime = abortTime;
    }

    public List<MbSnetchBean> getGoldProductSnatchVoList() {
        return goldProductSnatchVoList;
    }

    public void setGoldProductSnatchVoList(List<MbSnetchBean> goldProductSnatchVoList) {
        this.goldProductSnatchVoList = goldProductSnatchVoList;
    }
}
