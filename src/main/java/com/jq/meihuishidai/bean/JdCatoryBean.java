/*
 * Category holding only a display name, set once in the constructor.
 */
package com.jq.meihuishidai.bean;

public class JdCatoryBean {
    String name;

    public JdCatoryBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
