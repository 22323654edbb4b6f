/*
 * Read-only activity detail with six string fields: activity_type, cid, keyword,
 * commission_rate_limit, pics and introduce. Every field is text, including commission_rate_limit
 * and pics, so callers parse any numbers or lists themselves.
 */
package com.jq.meihuishidai.bean;

public class SpecailActivityDetailBean {
    String activity_type;
    String cid;
    String keyword;
    String commission_rate_limit;
    String pics;
    String introduce;

    public String getActivity_type() {
        return activity_type;
    }

    public String getCid() {
        return cid;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCommission_rate_limit() {
        return commission_rate_limit;
    }

    public String getPics() {
        return pics;
    }

    public String getIntroduce() {
        return introduce;
    }
}
