/*
 * Read-only pair of the wx_account and wx_qr_code strings, with getters only.
 */
package com.jq.meihuishidai.bean;

public class KeFuBean {
    String wx_account;
    String wx_qr_code;

    public String getWx_account() {
        return wx_account;
    }

    public String getWx_qr_code() {
        return wx_qr_code;
    }
}
