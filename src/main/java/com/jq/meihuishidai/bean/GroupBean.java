/*
 * Serializable team member entry: nickname, image, phone, grade name, and this month's estimate
 * and contribution. All fields are Strings with getters only, the two monthly amounts included.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class GroupBean implements Serializable {
    String nickname;
    String img;
    String tel;
    String grade_name;
    String cur_month_estimate;
    String cur_month_contribute;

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

    public String getCur_month_estimate() {
        return cur_month_estimate;
    }

    public String getCur_month_contribute() {
        return cur_month_contribute;
    }
}
