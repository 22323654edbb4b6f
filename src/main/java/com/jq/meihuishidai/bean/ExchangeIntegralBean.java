/*
 * Read-only integral exchange record: trade id, goods name and picture, count bought, total
 * integral, state and pay time. Every field is a String, counts and totals included, so numeric
 * use needs parsing.
 */
package com.jq.meihuishidai.bean;

public class ExchangeIntegralBean {
    String trade_id;
    String goods_name;
    String pic;
    String buy_count;
    String total_integral;
    String state;
    String pay_time;

    public String getTrade_id() {
        return trade_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getPic() {
        return pic;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public String getTotal_integral() {
        return total_integral;
    }

    public String getState() {
        return state;
    }

    public String getPay_time() {
        return pay_time;
    }
}
