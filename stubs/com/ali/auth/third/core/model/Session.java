// Stand-in for Alibaba auth's com.ali.auth.third.core.model.Session: the signed-in Taobao user
// (see the AlibcLogin stand-in).
package com.ali.auth.third.core.model;

public class Session {
    public String openId;
    public String nick;
    public String avatarUrl;
    public String openSid;
}
