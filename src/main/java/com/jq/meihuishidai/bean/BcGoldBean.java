/*
 * Read-only gold bill line: title, gold amount kept as a String, and update time.
 */
package com.jq.meihuishidai.bean;

public class BcGoldBean {
    String billTitle;
    String goldQuota;
    String updateTime;

    public String getBillTitle() {
        return billTitle;
    }

    public String getGoldQuota() {
        return goldQuota;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
