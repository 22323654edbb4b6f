/*
 * Minimal response with public code and msg. toLzyResponse copies both fields into a new
 * LzyResponse.
 */
package com.jq.meihuishidai.bean;

public class SimpleResponse {
    public int code;
    public String msg;

    public LzyResponse toLzyResponse() {
        LzyResponse lzyResponse = new LzyResponse();
        lzyResponse.code = code;
        lzyResponse.msg = msg;
        return lzyResponse;
    }
}
