/*
 * Serializable commission summary made of three string maps, for today, yesterday and estimated
 * incomes; the keys come from the data, and a map stays null if not filled.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.Map;

public class CommissionInnerBean implements Serializable {
    Map<String, String> today;
    Map<String, String> yesterday;
    Map<String, String> estimateIncomes;

    public Map<String, String> getToday() {
        return today;
    }

    public Map<String, String> getYesterday() {
        return yesterday;
    }

    public Map<String, String> getEstimateIncomes() {
        return estimateIncomes;
    }
}
