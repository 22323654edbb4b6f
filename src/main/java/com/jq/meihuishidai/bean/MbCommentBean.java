/*
 * Read-only product comment: author name and photo, overall score as a double, text, and a list of
 * picture strings that stays null unless the data fills it.
 */
package com.jq.meihuishidai.bean;

import java.util.List;

public class MbCommentBean {
    String userName;
    String userPhoto;
    double overallScore;
    String commentContent;
    List<String> commentPics;

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public double getOverallScore() {
        return overallScore;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public List<String> getCommentPics() {
        return commentPics;
    }
}
