/*
 * Mutable pair of a name and its sortLetters string, both set and read through plain setters and
 * getters.
 */
package com.jq.meihuishidai.bean;

public class SortModel {
    String name;
    String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
