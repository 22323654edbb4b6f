/*
 * Describes one function entry: a local icon id, an activity name, title and style, and optionally
 * an article id and video details. The two constructors differ only in article_id. No constructor
 * sets the video URL or time; they are added through their setters after creation.
 */
package com.jq.meihuishidai.bean;

public class FunctionBean {
    int iconId;
    String activityName;
    String title;
    String style;
    String article_id;
    String videoUrl;
    String videoTime;

    /**
     * Leaves article_id, videoUrl and videoTime null.
     */
    public FunctionBean(int iconId, String activityName, String title, String style) {
        this.iconId = iconId;
        this.activityName = activityName;
        this.title = title;
        this.style = style;
    }

    /**
     * Assigns the same four fields directly rather than chaining to the other constructor, then
     * adds article_id.
     */
    public FunctionBean(int iconId, String activityName, String title, String style, String article_id) {
        this.iconId = iconId;
        this.activityName = activityName;
        this.title = title;
        this.style = style;
        this.article_id = article_id;
    }

    public int getIconId() {
        return iconId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getTitle() {
        return title;
    }

    public String getStyle() {
        return style;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * videoUrl and videoTime are the only fields that can change after construction.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }
}
