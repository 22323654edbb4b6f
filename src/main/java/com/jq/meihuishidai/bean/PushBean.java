/*
 * Carries an int topic plus a nested content object holding message and id strings.
 */
package com.jq.meihuishidai.bean;

/**
 * Describe: 推送bean
 */

public class PushBean {

    public int topic;
    public content content;


    public class content {

        public String message;
        public String id;
    }

}
