/*
 * Combines a list of SignBean day entries with sign_status and available_amount, both kept as
 * strings. The list is returned as stored and is null until set. The today and signed flags on its
 * entries are kept exactly as given, with nothing here reconciling them.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class SignAllBean implements Serializable {

    List<SignBean> sign_day_list;
    String sign_status;
    String available_amount;

    public List<SignBean> getSign_day_list() {
        return sign_day_list;
    }

    public void setSign_day_list(List<SignBean> sign_day_list) {
        this.sign_day_list = sign_day_list;
    }

    public String getSign_status() {
        return sign_status;
    }

    public void setSign_status(String sign_status) {
        this.sign_status = sign_status;
    }

    public String getAvailable_amount() {
        return available_amount;
    }

    public void setAvailable_amount(String available_amount) {
        this.available_amount = available_amount;
    }
}
