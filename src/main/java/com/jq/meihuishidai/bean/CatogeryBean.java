/*
 * Mutable category with a String id and display name; each field has a getter and setter, so
 * instances can be built in code or filled by a parser.
 */
package com.jq.meihuishidai.bean;

public class CatogeryBean {
    String id;
    String catName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }
}
