/*
 * Serializable pair of a lucky number and a win-prize value, both strings, with plain getters and
 * setters.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class  LuckBean implements Serializable{
    /**
     * Held as a string, so leading zeros survive.
     */
    String luckyNum;
    String winPrize;

    public String getLuckyNum() {
        return luckyNum;
    }

    public void setLuckyNum(String luckyNum) {
        this.luckyNum = luckyNum;
    }

    public String getWinPrize() {
        return winPrize;
    }

    public void setWinPrize(String winPrize) {
        this.winPrize = winPrize;
    }
}
