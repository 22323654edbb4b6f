/*
 * Serializable category with a blbl_id, a name and an optional cms_id. The two-argument
 * constructor leaves cms_id null, so getCms_id returns null for those instances.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class CategoryBean implements Serializable {
    private String blbl_id;
    private String name;
    private String cms_id;

    public CategoryBean(String blbl_id, String name) {
        this.blbl_id = blbl_id;
        this.name = name;
    }

    public CategoryBean(String blbl_id, String name, String cms_id) {
        this.blbl_id = blbl_id;
        this.cms_id = cms_id;
        this.name = name;
    }

    /**
     * The camel-case accessors map onto the snake-case field blbl_id.
     */
    public String getBlblId() {
        return blbl_id;
    }

    public void setBlblId(String blblId) {
        this.blbl_id = blblId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCms_id() {
        return cms_id;
    }

    public void setCms_id(String cms_id) {
        this.cms_id = cms_id;
    }
}
