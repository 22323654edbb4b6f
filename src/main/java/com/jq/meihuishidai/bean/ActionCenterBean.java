/*
 * Public-field holder for an action item: id, title, content and two int status flags.
 */
package com.jq.meihuishidai.bean;

public class ActionCenterBean {
    public String usr_act_id;
    public String title;
    public String content;
    public int has_get;
    public int finished;
}
