/*
 * Serializable spec tree: specId is a nullable Integer, and productSpecVoList holds child nodes of
 * the same type, so nodes can nest.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.List;

public class ProductSpecVo implements Serializable {
    Integer specId;
    String specName;
    List<ProductSpecVo> productSpecVoList;

    public Integer getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public List<ProductSpecVo> getProductSpecVoList() {
        return productSpecVoList;
    }
}
