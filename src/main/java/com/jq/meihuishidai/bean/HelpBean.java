/*
 * Read-only help entry holding an id and a title.
 */
package com.jq.meihuishidai.bean;

public class HelpBean {
    String id;
    String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
