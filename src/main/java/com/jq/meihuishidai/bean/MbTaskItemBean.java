/*
 * Read-only task entry with a name, a description, an image, an int taskAward and an int
 * finishStatus. appPageLinkVo is a string-to-string map returned as stored, so changes to the
 * returned map change this object's map.
 */
package com.jq.meihuishidai.bean;

import java.util.Map;

public class MbTaskItemBean {
    String taskName;
    String taskDesc;
    String taskImg;
    int taskAward;
    int finishStatus;
    Map<String, String> appPageLinkVo;

    public String getTaskName() {
        return taskName;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public String getTaskImg() {
        return taskImg;
    }

    public int getTaskAward() {
        return taskAward;
    }

    public int getFinishStatus() {
        return finishStatus;
    }

    public Map<String, String> getAppPageLinkVo() {
        return appPageLinkVo;
    }
}
