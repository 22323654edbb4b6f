/*
 * Public-field friend record whose friends list nests further FriendsBean entries, to any depth
 * the data gives.
 */
package com.jq.meihuishidai.bean;

import java.util.List;

public class FriendsBean {
    public String appellation;
    public String contribution;
    public List<FriendsBean> friends ;
    public String icon;
    public String nickname;
    public String uid;
}
