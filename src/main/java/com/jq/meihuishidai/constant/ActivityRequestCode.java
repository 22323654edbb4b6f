package com.jq.meihuishidai.constant;

/**
 * Activity 请求 Code 表
 */
public class ActivityRequestCode {
    /**
     * 搜索的请求code
     */
    public static final int SEARCH_CODE = 0x00000010; // == 16
}
