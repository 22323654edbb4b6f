/*
 * Holds a fixed prompt text as a shared constant for screens that show it.
 */
package com.jq.meihuishidai.util;

/**
 * 默认提示文字
 */
public class Defaultcontent {

    public static final String phoneTip = "请先绑定手机号";
}
