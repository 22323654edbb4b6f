/*
 * Builds the string that a request signature is computed over. paraFilter returns a new map and
 * leaves the caller's map unchanged. createLinkString then joins whatever map it receives, so
 * passing it a map that has not been filtered keeps the sign entry and blank values.
 */
package com.jq.meihuishidai.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求签名：sign = md5(createLinkString(paraFilter(params)) + secret)
 */
public class SignUtil {

    /**
     * 去掉空值和 sign 参数
     */
    public static Map<String, String> paraFilter(Map<String, String> params) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            // The sign key is matched ignoring case, so "Sign" and "SIGN" are dropped as well.
            // Empty values are dropped just like null ones.
            if (value == null || value.equals("") || entry.getKey().equalsIgnoreCase("sign")) {
                continue;
            }
            result.put(entry.getKey(), value);
        }
        return result;
    }

    /**
     * 按参数名升序拼成 "key1=value1&key2=value2"
     */
    public static String createLinkString(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Natural String order compares character codes, so uppercase names sort before lowercase
        // ones: {b=2, A=1, a=3} gives "A=1&a=3&b=2".
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (i > 0) {
                sb.append("&");
            }
            // Values are appended as they are, with no URL encoding. An empty map gives "".
            sb.append(key).append("=").append(params.get(key));
        }
        return sb.toString();
    }
}
