/*
 * Read-only user summary: nickname, icon, available and commission as strings, plus gold as an int
 * that is 0 until filled.
 */
package com.jq.meihuishidai.bean;

public class UserPoin {
    String nickname;
    String icon;
    String available;
    String commission;
    int gold;

    public String getNickname() {
        return nickname;
    }

    public String getIcon() {
        return icon;
    }

    public String getAvailable() {
        return available;
    }

    public String getCommission() {
        return commission;
    }

    public int getGold() {
        return gold;
    }
}
