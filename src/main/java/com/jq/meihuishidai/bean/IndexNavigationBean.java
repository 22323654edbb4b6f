/*
 * Navigation entry whose icon is either a remote icon string or a local drawable id, plus a name,
 * link type and content, keyword, pictures and background colour.
 */
package com.jq.meihuishidai.bean;

public class IndexNavigationBean {
    String name;
    String icon;
    int iconId;
    String link_type;
    String link_content;
    String keyword;
    String pics;
    String bg_color;

    /**
     * Builds a local entry, the kind ToolsAdapter reads through getName and getIconId; every other
     * field stays null.
     */
    public IndexNavigationBean(String name, int iconId) {
        this.name = name;
        this.iconId = iconId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getIconId() {
        return iconId;
    }

    public String getLink_type() {
        return link_type;
    }

    public String getLink_content() {
        return link_content;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getPics() {
        return pics;
    }

    public String getBg_color() {
        return bg_color;
    }
}
