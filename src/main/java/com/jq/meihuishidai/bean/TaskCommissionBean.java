/*
 * Read-only entry holding a title, an amount and a create_time, all kept as strings.
 */
package com.jq.meihuishidai.bean;

public class TaskCommissionBean {
    String title;
    String amount;
    String create_time;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreate_time() {
        return create_time;
    }
}
