// Stand-in for OkGo 2's com.lzy.okgo.model.HttpParams: the request's key/value parameters, in order.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams {

    /** A later put of the same key replaces the value; a null value removes the key. */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(HttpParams params) {
        urlParamsMap.putAll(params.urlParamsMap);
    }

    /** Numbers, characters and booleans travel as their text. */
    public void put(String key, Object value) {
        if (value == null) urlParamsMap.remove(key);
        else urlParamsMap.put(key, String.valueOf(value));
    }
}
