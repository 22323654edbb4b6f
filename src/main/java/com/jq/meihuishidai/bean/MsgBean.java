/*
 * Public-field message record; type and state are int codes described on their fields.
 */
package com.jq.meihuishidai.bean;

public class MsgBean {
    public int id;
    public int uid;
    public String title;
    public String content;
    public int type;//100系统通知，200业务通知,300活动,400预约抽奖,500积分消息
    public int state;// 0: 未读；1已读
    public String create_time;
    public String extension;
    public String flag;
}
