/*
 * Serializable earnings summary with today's figure and paid, estimated and received amounts for
 * the current and previous month. It has getters and setters only, and every field stays null
 * until set.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class EarningBean implements Serializable {
    /**
     * Every amount is a String, so any sum or comparison needs parsing first, and a null field
     * needs a check before that.
     */
    String todayEarnings;
    String curMonthPay;
    String curMonthEstimate;

    public String getPreMonthPay() {
        return preMonthPay;
    }

    public void setPreMonthPay(String preMonthPay) {
        this.preMonthPay = preMonthPay;
    }

    public String getPreMonthReceive() {
        return preMonthReceive;
    }

    public void setPreMonthReceive(String preMonthReceive) {
        this.preMonthReceive = preMonthReceive;
    }

    String preMonthPay;
    String preMonthReceive;


    public String getTodayEarnings() {
        return todayEarnings;
    }

    public void setTodayEarnings(String todayEarnings) {
        this.todayEarnings = todayEarnings;
    }

    public String getCurMonthPay() {
        return curMonthPay;
    }

    public void setCurMonthPay(String curMonthPay) {
        this.curMonthPay = curMonthPay;
    }

    public String getCurMonthEstimate() {
        return curMonthEstimate;
    }

    public void setCurMonthEstimate(String curMonthEstimate) {
        this.curMonthEstimate = curMonthEstimate;
    }

    public String getPreMonthEstimate() {
        return preMonthEstimate;
    }

    public void setPreMonthEstimate(String preMonthEstimate) {
        this.preMonthEstimate = preMonthEstimate;
    }

    String preMonthEstimate;

}
