/*
 * Public-field app record: name, description, creation time, URL, version string and int version
 * code.
 */
package com.jq.meihuishidai.bean;

public class AppInfoBean {

    public String app_name;
    public String app_desc;
    public String create_time;
    public String url;
    public String version;
    public int version_code;
}
