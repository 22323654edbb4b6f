/*
 * Public-field article record; subList starts as an empty ArrayList, so it is non-null unless
 * reassigned, while the other fields start null.
 */
package com.jq.meihuishidai.bean;

import java.util.ArrayList;
import java.util.List;

public  class ArticleBean {
    public String article_id;
    public String title;
    public String content;
    public String video_url;
    public String create_time;//时间
    public List<String> subList=new ArrayList<>();
    public String video_time;
    public String style;
}
