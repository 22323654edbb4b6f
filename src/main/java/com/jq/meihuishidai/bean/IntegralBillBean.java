/*
 * Public-field record of integral amounts, type and creation time, whose list field nests further
 * IntegralBillBean items.
 */
package com.jq.meihuishidai.bean;

import java.util.List;

public class IntegralBillBean {

    public String id;

    public String total;
    public String available;
    public int integral;
    public String disabled;

    public String uid;
    public int type;
    public String create_time;
    public String type_name;

    public List<IntegralBillBean> list;
}
