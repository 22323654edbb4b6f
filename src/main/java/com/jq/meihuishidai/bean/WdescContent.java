/*
 * Serializable wrapper around a list of page strings, returned as stored.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class WdescContent implements Serializable {
    List<String> pages;

    public List<String> getPages() {
        return pages;
    }
}
