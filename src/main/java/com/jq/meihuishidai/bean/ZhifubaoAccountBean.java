/*
 * Serializable account record holding id, real_name and cash_account strings. id has only a
 * getter, while real_name and cash_account can be changed after creation through setters.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class ZhifubaoAccountBean implements Serializable {
    String id;
    String real_name;
    String cash_account;

    public String getId() {
        return id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getCash_account() {
        return cash_account;
    }

    public void setCash_account(String cash_account) {
        this.cash_account = cash_account;
    }
}
