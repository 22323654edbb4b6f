/*
 * Bundles a list of ShareBannerBean banners and a list of ShareFriendsGoodsBean goods into one
 * Serializable object. Both lists stay null until their setters run, so callers must check them
 * before iterating.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class ShareThingsBean implements Serializable {

    List<ShareBannerBean> banner_list;

    List<ShareFriendsGoodsBean> live_vo_list;


    public List<ShareBannerBean> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<ShareBannerBean> banner_list) {
        this.banner_list = banner_list;
    }

    public List<ShareFriendsGoodsBean> getLive_vo_list() {
        return live_vo_list;
    }

    public void setLive_vo_list(List<ShareFriendsGoodsBean> live_vo_list) {
        this.live_vo_list = live_vo_list;
    }
}
