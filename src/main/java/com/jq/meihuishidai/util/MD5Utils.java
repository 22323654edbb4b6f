/*
 * Hex-encodes the MD5 digest of a string's UTF-8 bytes and returns "" when hashing throws.
 */
package com.jq.meihuishidai.util;

import java.security.MessageDigest;

/**
 * MD5 摘要
 */
public class MD5Utils {

    /**
     * 32 位小写十六进制的 MD5，字符串按 UTF-8 取字节
     */
    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking and "%02x" keep leading zeros: byte 0x0a becomes "0a", so 16 bytes
                // always give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            Logger.e(e);
            return "";
        }
    }

    /**
     * 用于密码和请求签名，同 md5
     */
    public static String md5Decode32(String str) {
        return md5(str);
    }
}
