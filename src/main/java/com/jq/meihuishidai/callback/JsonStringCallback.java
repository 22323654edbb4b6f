/*
 * Turns an OkGo response body into a typed LzyResponse. onBefore adds the stored token to each
 * request. convertSuccess reads the subclass's type argument by reflection, strips an optional
 * prefix wrapper from the body text and parses the JSON with Convert. It throws
 * IllegalStateException for an unsupported type or a non-zero result code, so a returned
 * LzyResponse has code 0 or comes from a converted SimpleResponse.
 */
package com.jq.meihuishidai.callback;

import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.LzyPageResponse;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.SimpleResponse;
import com.jq.meihuishidai.util.Convert;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.io.StringReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 默认数据解析的类
 */

public abstract class JsonStringCallback<T> extends AbsCallback<T> {

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        //请求前，添加公共参数
        String token = SharedPreferencesUtil.getInstance(App.getInstance()).getString(SharedPreferencesUtil.TOKEN);
        // A null or empty token adds no uid parameter, rather than an empty one;
        // StringDialogCallback sends the same token under the name Token instead.
        if (!TextUtils.isEmpty(token)) {
            request.params("uid", token);
        }
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        //以下代码是通过泛型解析实际参数,泛型必须传
        Type genType = getClass().getGenericSuperclass();
        // Needs a direct subclass that names its own type argument, such as new
        // JsonStringCallback<LzyResponse<Foo>>(){}; otherwise genType is a plain Class and this
        // cast throws ClassCastException.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        // A bare LzyResponse argument is rejected here: it must carry its own type argument so
        // Convert knows the type of the data field.
        if (!(type instanceof ParameterizedType)) throw new IllegalStateException("\u6ca1\u6709\u586b\u5199\u6cdb\u578b\u53c2\u6570");
        Type rawType = ((ParameterizedType) type).getRawType();

         /*有数据类型的解析*/
        LzyResponse lzyResponse = null;

        // The OkHttp body can be read only once, so the whole text is buffered here before any
        // parsing.
        String string = response.body().string();
        if (string.startsWith("mtopjsonp1")) {
            // Skips 11 characters, one more than the 10-character prefix, and drops the last
            // character, so mtopjsonp1(X) becomes X.
            string = string.substring(11, string.length() - 1);
        }
        JsonReader jsonReader = new JsonReader(new StringReader(string));
        if (rawType == Void.class) {
            SimpleResponse simpleResponse = (SimpleResponse) Convert.fromJson(jsonReader, SimpleResponse.class);
            response.close();
            lzyResponse = simpleResponse.toLzyResponse();
        } else if (rawType == LzyResponse.class || rawType == LzyPageResponse.class) {
            lzyResponse = (LzyResponse) Convert.fromJson(jsonReader, type);
            response.close();
            int code = lzyResponse.code;
            // Code 0 falls through and the parsed response is returned; 1203 gets a fixed message
            // and any other code throws the server's msg text.
            if (code == 0) {
                /*这里的code是指最外层的的code，可以自定义规则返回对应的code,有可自能一个项目有多个code来源不同接口*/
            } else if (code == 1203) {
                throw new IllegalStateException("\u4f1a\u8bdd\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
            } else {
                //直接将服务端的错误信息抛出
                throw new IllegalStateException(lzyResponse.msg);
            }
            if (lzyResponse.code != 0 && lzyResponse.data == null && !lzyResponse.msg.equals("\u8bf7\u6c42\u6210\u529f\u3002") && !lzyResponse.msg.equals("\u8bf7\u6c42\u6210\u529f")) {
                throw new IllegalStateException("\u6682\u65e0\u6570\u636e");
            }
        } else {
            response.close();
            throw new IllegalStateException("\u57fa\u7c7b\u9519\u8bef\u65e0\u6cd5\u89e3\u6790!");
        }
        return (T) lzyResponse;
    }
}
