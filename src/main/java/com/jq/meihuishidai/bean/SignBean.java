/*
 * One day of a sign-in list: a day string and two flags, is_today and is_sign.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class SignBean implements Serializable {

    String day;
    /**
     * The flags are primitive booleans, so a value that is never set reads as false rather than
     * null.
     */
    boolean is_today;
    boolean is_sign;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isIs_today() {
        return is_today;
    }

    public void setIs_today(boolean is_today) {
        this.is_today = is_today;
    }

    public boolean isIs_sign() {
        return is_sign;
    }

    public void setIs_sign(boolean is_sign) {
        this.is_sign = is_sign;
    }
}
