/*
 * Serializable fan entry with nickname, image, phone, grade name and creation time, all Strings
 * exposed through getters only.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class FansBean implements Serializable {
    String nickname;
    String img;
    String tel;
    String grade_name;
    String create_time;

    public String getNickname() {
        return nickname;
    }

    public String getImg() {
        return img;
    }

    public String getTel() {
        return tel;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getCreate_time() {
        return create_time;
    }
}
