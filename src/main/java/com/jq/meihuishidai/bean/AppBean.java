/*
 * Pairs an int icon value with an app name, both set by the constructor.
 */
package com.jq.meihuishidai.bean;

public class AppBean {


    public AppBean(int icon, String appName) {
        this.icon = icon;
        this.appName = appName;
    }

    public int icon;
    public String appName;

}
