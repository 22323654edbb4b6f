/*
 * Serializable detail of one snatch activity: id, picture list, cost, abort and lottery times,
 * product name, participant icons, attend counts, actual coins, a sponsor record, the winning
 * number and the list of LuckBean lucky numbers. Every field is package-private and reached
 * through a plain getter and setter; no value is computed here.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class MbTreasureDetailBean implements Serializable {
    String id;//活动id
    List<String> smallPics;
    String costAmount;//校币数量
    /**
     * Both times are strings as received; nothing here parses them.
     */
    String abortTime;
    String lotteryTime;
    String productName;
    List<String> userIconList;
    /**
     * Both counts are longs, so progress as attendNum over needAttendNum must be cast to double
     * first: 3 over 10 gives 0 in long arithmetic and 0.3 in double, and needAttendNum of zero
     * needs a guard.
     */
    long attendNum;//参与次数
    long needAttendNum;//所需人数
    /**
     * A string here, although MbSnetchBean keeps snatchGold as a double.
     */
    String snatchGold;//实际拍币数
    SnatchGoldBean sponsorVo;
    /**
     * A string, so it can be compared with LuckBean luckyNum values by equals.
     */
    String winNum;//中奖号码
    List<LuckBean> luckyNumVoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getSmallPics() {
        return smallPics;
    }

    public void setSmallPics(List<String> smallPics) {
        this.smallPics = smallPics;
    }

    public String getCostAmount() {
        return costAmount;
    }

    public void setCostAmount(String costAmount) {
        this.costAmount = costAmount;
    }

    public String getAbortTime() {
        return abortTime;
    }

    public void setAbortTime(String abortTime) {
        this.abortTime = abortTime;
    }

    public String getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(String lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public List<String> getUserIconList() {
        return userIconList;
    }

    public void setUserIconList(List<String> userIconList) {
        this.userIconList = userIconList;
    }

    public long getAttendNum() {
        return attendNum;
    }

    public void setAttendNum(long attendNum) {
        this.attendNum = attendNum;
    }

    public long getNeedAttendNum() {
        return needAttendNum;
    }

    public void setNeedAttendNum(long needAttendNum) {
        this.needAttendNum = needAttendNum;
    }

    public String getSnatchGold() {
        return snatchGold;
    }

    public void setSnatchGold(String snatchGold) {
        this.snatchGold = snatchGold;
    }

    public SnatchGoldBean getSponsorVo() {
        return sponsorVo;
    }

    public void setSponsorVo(SnatchGoldBean sponsorVo) {
        this.sponsorVo = sponsorVo;
    }

    public String getWinNum() {
        return winNum;
    }

    public void setWinNum(String winNum) {
        this.winNum = winNum;
    }

    public List<LuckBean> getLuckyNumVoList() {
        return luckyNumVoList;
    }

    public void setLuckyNumVoList(List<LuckBean> luckyNumVoList) {
        this.luckyNumVoList = luckyNumVoList;
    }
}
