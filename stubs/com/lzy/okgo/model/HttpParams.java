// Stand-in for OkGo 2's com.lzy.okgo.model.HttpParams: the request's key/value parameters, in order.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams {

    /** A later put of the same key replaces the value; a null value removes the key. */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(HttpParams params) {
        urlParamsMap.putAll(params.urlParamsMap);
    }

    public void put(String key, String value) {
        if (value == null) urlParamsMap.remove(key);
        else urlParamsMap.put(key, value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, float value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, double value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, char value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }
}
