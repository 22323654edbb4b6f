/*
 * Mutable holder for five strings: uid, screen_name, gender, profile_image_url and access_token,
 * each with a plain getter and setter. Setters store values as given without checks, so null or
 * empty strings pass straight through to readers. The class is not Serializable, unlike many beans
 * in this package.
 */
package com.jq.meihuishidai.bean;

public class QQInfoBean {
    String uid;
    String screen_name;
    String gender;
    String profile_image_url;
    String access_token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
