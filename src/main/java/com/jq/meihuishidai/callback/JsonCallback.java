/*
 * Base OkGo callback that attaches the stored token as uid and parses the JSON body with Gson into
 * the subclass's declared type. T is read reflectively from the generic superclass, so it must
 * itself be parameterized, for example LzyResponse<Foo>. A raw type of Void is parsed as
 * SimpleResponse and converted. LzyResponse and LzyPageResponse are parsed directly, and their
 * code decides between returning and throwing. Any other raw type is rejected. Failures surface as
 * IllegalStateException messages, which DialogCallback inspects.
 */
package com.jq.meihuishidai.callback;

import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.LzyPageResponse;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.SimpleResponse;
import com.jq.meihuishidai.util.Convert;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // The token comes from preferences opened through the App singleton, so no context is
        // needed here.
        String token = SharedPreferencesUtil.getInstance(App.getInstance()).getString(SharedPreferencesUtil.TOKEN);
        if (!TextUtils.isEmpty(token))
            request.params("uid",token);
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        // For new DialogCallback<LzyResponse<Foo>>(ctx){...}, genType is
        // DialogCallback<LzyResponse<Foo>>, so type is LzyResponse<Foo> and rawType is
        // LzyResponse. A non-generic T such as String fails the check below.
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
        } else if (rawType == LzyResponse.class || rawType == LzyPageResponse.class) {
            LzyResponse lzyResponse;
            try {
                lzyResponse = Convert.fromJson(jsonReader, type);
            } finally {
                response.close();
            }
            // Code 0 returns the parsed response. Code 1203 throws the session-timeout message.
            // Any other code throws msg followed by code; for example, msg "fail" with code 500
            // gives "fail500".
            int code = lzyResponse.code;
            Logger.d("Test","response code"+code);
            if (code == 0) {
                if(lzyResponse.code != 0 && lzyResponse.data == null && !lzyResponse.msg.equals("请求成功。") && !lzyResponse.msg.equals("请求成功"))
                    throw new IllegalStateException("暂无数据");
            } else if (code == 1203) {
                throw new IllegalStateException("会话超时，请重新登录");
            } else {
                throw new IllegalStateException(lzyResponse.msg+lzyResponse.code);
            }
            return (T) lzyResponse;
        } else {
            // The body is closed before rejecting so the response is not left open.
            response.close();
            throw new IllegalStateException("基类错误无法解析!");
        }

    }
}
