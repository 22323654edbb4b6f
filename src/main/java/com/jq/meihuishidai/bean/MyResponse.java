/*
 * Generic envelope: success flag, status code, message and a typed model.
 */
package com.jq.meihuishidai.bean;

public class MyResponse<T> {
    public boolean success;
    public int code;
    public String msg;
    public T model;
}
