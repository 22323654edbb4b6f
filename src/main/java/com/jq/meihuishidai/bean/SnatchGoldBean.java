/*
 * Serializable, read-only pair of the sponsorName and sponsorIcon strings.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class SnatchGoldBean implements Serializable {
    String sponsorName;
    String sponsorIcon;

    public String getSponsorName() {
        return sponsorName;
    }

    public String getSponsorIcon() {
        return sponsorIcon;
    }
}
