/*
 * Serializable team summary: a list of GroupBean team entries plus a total count and a
 * current-month estimate, both kept as strings exactly as received, each with plain getters and
 * setters.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class GroupReceiveBean implements Serializable{

    List<GroupBean> team_list;

    /**
     * Both totals are strings, so callers must parse them before any arithmetic.
     */
    String total_count;
    String total_cur_month_estimate;

    public String getTotal_cur_month_estimate() {
        return total_cur_month_estimate;
    }

    public void setTotal_cur_month_estimate(String total_cur_month_estimate) {
        this.total_cur_month_estimate = total_cur_month_estimate;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public List<GroupBean> getTeam_list() {
        return team_list;
    }

    public void setTeam_list(List<GroupBean> team_list) {
        this.team_list = team_list;
    }
}
