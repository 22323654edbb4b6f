/*
 * Generic envelope of a status code, a message and typed data.
 */
package com.jq.meihuishidai.bean;

public class LzyResponse<T> {
    public int code;
    public String msg;
    public T data;
}
