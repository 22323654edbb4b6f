/*
 * Read-only written comment as shown to users: author name and photo, shop name, picture and
 * slogan, average score, text, attached pictures and update time.
 */
package com.jq.meihuishidai.bean;

import java.util.List;

public class BcCommentWritedBean {
    /**
     * The comment id is a long here, while most other fields are Strings.
     */
    long commentId;
    String userName;
    String userPhoto;
    String shopName;
    String pic;
    String slogan;
    String avgScore;
    String commentContent;
    /**
     * A list of picture strings; it stays null unless the deserializer sets it, so check before
     * iterating.
     */
    List<String> commentPics;
    String updateTime;

    public long getCommentId() {
        return commentId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPic() {
        return pic;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public List<String> getCommentPics() {
        return commentPics;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
