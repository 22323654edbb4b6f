/*
 * Serializable invite summary: invite count, earning count and earnings due soon, all kept as
 * strings, plus a list of icon strings, each reachable only through its getter and setter.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class InviteFriendBean implements Serializable{
    /**
     * Counts are strings as received; parse them before comparing or summing, since string order
     * puts "10" before "9".
     */
    String invite_count;
    String earning_count;
    String earnings_due_soon;

    List<String> icon_list;

    public String getInvite_count() {
        return invite_count;
    }

    public void setInvite_count(String invite_count) {
        this.invite_count = invite_count;
    }

    public String getEarning_count() {
        return earning_count;
    }

    public void setEarning_count(String earning_count) {
        this.earning_count = earning_count;
    }

    public String getEarnings_due_soon() {
        return earnings_due_soon;
    }

    public void setEarnings_due_soon(String earnings_due_soon) {
        this.earnings_due_soon = earnings_due_soon;
    }

    public List<String> getIcon_list() {
        return icon_list;
    }

    public void setIcon_list(List<String> icon_list) {
        this.icon_list = icon_list;
    }
}
