/*
 * Serializable withdrawal options: an available amount string and two separate lists of
 * KindOfCashBean specs, one under an invite key and one under a sign key, each with plain
 * accessors.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class KindOfCashBeanAll implements Serializable{
    String available_amount;
    /**
     * Either list may be null until its setter runs; each getter returns the stored reference
     * unchanged.
     */
    List<KindOfCashBean> invite_withdrawal_spec_vo_list;
    List<KindOfCashBean> sign_withdraw_spec_vo_list;

    public List<KindOfCashBean> getInvite_withdrawal_spec_vo_list() {
        return invite_withdrawal_spec_vo_list;
    }

    public void setInvite_withdrawal_spec_vo_list(List<KindOfCashBean> invite_withdrawal_spec_vo_list) {
        this.invite_withdrawal_spec_vo_list = invite_withdrawal_spec_vo_list;
    }

    public String getAvailable_amount() {
        return available_amount;
    }

    public void setAvailable_amount(String available_amount) {
        this.available_amount = available_amount;
    }

    public List<KindOfCashBean> getSign_withdraw_spec_vo_list() {
        return sign_withdraw_spec_vo_list;
    }

    public void setSign_withdraw_spec_vo_list(List<KindOfCashBean> sign_withdraw_spec_vo_list) {
        this.sign_withdraw_spec_vo_list = sign_withdraw_spec_vo_list;
    }
}
