/*
 * Base OkGo callback for responses wrapped in MyResponse, which report the outcome as a boolean
 * success flag rather than a numeric code. onBefore adds nothing beyond AbsCallback, so no uid
 * token is attached at this level. The target type is found reflectively, by the same rule as
 * JsonCallback. A Void raw type is read as SimpleResponse, and any other raw type is rejected.
 */
package com.jq.meihuishidai.callback;

import com.google.gson.stream.JsonReader;
import com.jq.meihuishidai.bean.MyResponse;
import com.jq.meihuishidai.bean.SimpleResponse;
import com.jq.meihuishidai.util.Convert;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonFreeCallback<T> extends AbsCallback<T> {

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        Type genType = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (!(type instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");
        Type rawType = ((ParameterizedType) type).getRawType();
        JsonReader jsonReader = new JsonReader(response.body().charStream());
        // The outer finally closes the body on every path, including when Convert.fromJson throws
        // before the inline close calls are reached.
        try {
        if (rawType == Void.class) {
            SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
            response.close();
            return (T) simpleResponse.toLzyResponse();
        } else if (rawType == MyResponse.class) {
            MyResponse lzyResponse = Convert.fromJson(jsonReader, type);
            response.close();
            boolean success = lzyResponse.success;
            // A false success flag throws IllegalStateException carrying the server's msg. A true
            // flag returns the parsed MyResponse unchanged.
            if (success) {

            } else {
                throw new IllegalStateException(lzyResponse.msg);
            }
            return (T) lzyResponse;
        } else {
            response.close();
            throw new IllegalStateException("基类错误无法解析!");
        }
        } finally {
            response.close();
        }

    }
}
