/*
 * Read-only commission entry: nickname, image and earnings, with earnings kept as a String.
 */
package com.jq.meihuishidai.bean;

public class CommissionItemBean {
    String nickname;
    String img;
    String earnings;

    public String getNickname() {
        return nickname;
    }

    public String getImg() {
        return img;
    }

    public String getEarnings() {
        return earnings;
    }
}
