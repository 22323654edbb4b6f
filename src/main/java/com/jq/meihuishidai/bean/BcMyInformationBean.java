/*
 * Read-only profile summary: user id, nickname and image, counts of fans and collections, and
 * account balances. Gold is an int, while money is a String, which keeps decimal text as sent.
 */
package com.jq.meihuishidai.bean;

public class BcMyInformationBean {
    String userId;
    String nickname;
    String img;
    int fansCount;
    int collectCount;
    int accountGold;
    String accountMoney;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImg() {
        return img;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getAccountGold() {
        return accountGold;
    }

    public String getAccountMoney() {
        return accountMoney;
    }
}
