/*
 * Serializable entry for one hot search term: the query text, a jump URL and two flags, highlight
 * and xiaoer, each exposed through plain accessors.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class HotSearchBean implements Serializable{
    String query;
    String jumpUrl;
    /**
     * Both booleans default to false when never set.
     */
    boolean highlight;
    boolean xiaoer;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public boolean isXiaoer() {
        return xiaoer;
    }

    public void setXiaoer(boolean xiaoer) {
        this.xiaoer = xiaoer;
    }
}
