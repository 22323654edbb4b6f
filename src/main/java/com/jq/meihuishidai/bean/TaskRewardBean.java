/*
 * Serializable, read-only reward entry: nick_name, amount, status and create_time, all strings.
 * Status and amount are therefore compared or parsed as text.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class TaskRewardBean implements Serializable {
    String nick_name;
    String amount;
    String status;
    String create_time;

    public String getNick_name() {
        return nick_name;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }
}
