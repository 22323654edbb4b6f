/*
 * Read-only message made of a user_name, a pic and a description, all strings.
 */
package com.jq.meihuishidai.bean;

public class ToastBean {
    String user_name;
    String pic;
    String description;

    public String getUser_name() {
        return user_name;
    }

    public String getPic() {
        return pic;
    }

    public String getDescription() {
        return description;
    }
}
