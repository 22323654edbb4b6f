/*
 * Holds a Serializable pair of values: a list of TaskRewardBean entries and an available amount
 * kept as a String. Each is read and replaced through a plain getter and setter, with no checks.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class TaskRewardBeanAll implements Serializable{
    List<TaskRewardBean> invite_bill_vo_list;
    /**
     * Stored as text, so any arithmetic on it needs parsing first.
     */
    String available_amount;

    public List<TaskRewardBean> getInvite_bill_vo_list() {
        return invite_bill_vo_list;
    }

    public void setInvite_bill_vo_list(List<TaskRewardBean> invite_bill_vo_list) {
        this.invite_bill_vo_list = invite_bill_vo_list;
    }

    public String getAvailable_amount() {
        return available_amount;
    }

    public void setAvailable_amount(String available_amount) {
        this.available_amount = available_amount;
    }
}
