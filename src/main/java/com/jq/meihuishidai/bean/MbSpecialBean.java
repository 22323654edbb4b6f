/*
 * Read-only banner entry: a name, a bannerPic, a bannerLinkType and bannerLinkContent pair, and a
 * keyword, all strings with getters only.
 */
package com.jq.meihuishidai.bean;

public class MbSpecialBean {
    String name;
    String bannerPic;
    String bannerLinkType;
    String bannerLinkContent;
    String keyword;

    public String getName() {
        return name;
    }

    public String getBannerPic() {
        return bannerPic;
    }

    public String getBannerLinkType() {
        return bannerLinkType;
    }

    public String getBannerLinkContent() {
        return bannerLinkContent;
    }

    public String getKeyword() {
        return keyword;
    }
}
