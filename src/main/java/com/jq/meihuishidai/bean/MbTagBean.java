/*
 * Read-only tag: a long id, a searchName and a pic, exposed through getters only.
 */
package com.jq.meihuishidai.bean;

public class MbTagBean {
    long id;
    String searchName;
    String pic;

    public long getId() {
        return id;
    }

    public String getSearchName() {
        return searchName;
    }

    public String getPic() {
        return pic;
    }
}
