/*
 * Public-field live video record with a detail flag and an optional GoodsBean link.
 */
package com.jq.meihuishidai.bean;

public class LiveBean {
    //直播原始数据信息
    public String img;
    public String video_url;
    public String video_time;
    public String description;
    //用于详情
    public String description_temp;
    public GoodsBean goodsBean;
   public boolean isDetails;
}
