/*
 * Public-field notice record; read_flag holds the read state as a string.
 */
package com.jq.meihuishidai.bean;

public class NoticeBean {
    public String create_time;//--格式：yyyy-mm-dd hh:mm:ss
    public String title;
    public String content;
    public String read_flag;// =  0 - 未读，1 - 已读(（自动变1）,
    public String blbl_id;
}
