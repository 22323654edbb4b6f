/*
 * Serializable, read-only pair of a title and a small_images list; the list is returned as stored.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class ShareProductBean implements Serializable {
    String title;
    List<String> small_images;

    public String getTitle() {
        return title;
    }

    public List<String> getSmall_images() {
        return small_images;
    }
}
