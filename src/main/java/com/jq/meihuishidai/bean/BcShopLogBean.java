/*
 * Read-only shop browsing entry: numeric shop id, name, icon, average score and update time, the
 * score and time kept as Strings.
 */
package com.jq.meihuishidai.bean;

public class BcShopLogBean {
    long shopId;
    String name;
    String icon;
    String avgScore;
    String updateTime;

    public long getShopId() {
        return shopId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
