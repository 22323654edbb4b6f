/*
 * OkGo Converter that parses a response into LzyResponse with Gson, using the same reflective type
 * lookup as JsonCallback but with no token handling and no special session code. Code 0 returns
 * the response. Any other code throws with both code and message; for example, code 3 with msg
 * "bad" gives 错误代码：3，错误信息：bad.
 */
package com.jq.meihuishidai.callback;

import com.google.gson.stream.JsonReader;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.SimpleResponse;
import com.jq.meihuishidai.util.Convert;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public class JsonConvert<T> implements Converter<T> {
    @Override
    public T convertSuccess(Response response) throws Exception {
        // The superclass is parameterized only when a subclass extends JsonConvert<...>. On a
        // plain JsonConvert instance the superclass is Object and this cast throws
        // ClassCastException.
        Type genType = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (!(type instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");
        Type rawType = ((ParameterizedType) type).getRawType();
        JsonReader jsonReader = new JsonReader(response.body().charStream());
        if (rawType == Void.class) {
            SimpleResponse simpleResponse;
            try {
                simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
            } finally {
                response.close();
            }
            return (T) simpleResponse.toLzyResponse();
        } else if (rawType == LzyResponse.class) {
            LzyResponse lzyResponse;
            try {
                lzyResponse = Convert.fromJson(jsonReader, type);
            } finally {
                response.close();
            }
            int code = lzyResponse.code;
            if (code == 0) {

            } else {
                throw new IllegalStateException("错误代码：" + code + "，错误信息：" + lzyResponse.msg);
            }
            return (T) lzyResponse;
        } else {
            response.close();
            throw new IllegalStateException("基类错误无法解析!");
        }

    }
}
