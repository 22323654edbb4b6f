/*
 * Serializable, read-only record of a long id, a long productId and a specName, with getters only.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;

public class MbProductSpecBean implements Serializable {
    long id;
    long productId;
    String specName;

    public long getId() {
        return id;
    }

    public long getProductId() {
        return productId;
    }

    public String getSpecName() {
        return specName;
    }
}
