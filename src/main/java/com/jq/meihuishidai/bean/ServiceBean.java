/*
 * Pairs a boolean isService flag with a content string, without logic.
 */
package com.jq.meihuishidai.bean;

/**
 * @Description : 服务条件bean对象
 */

public class ServiceBean {

    public boolean isService;
    public String content;

}
