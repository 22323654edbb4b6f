// Stand-in for OkGo 2's com.lzy.okgo.request.BaseRequest: builds one OkHttp request from the
// chained settings, sends it on OkHttp's threads and hands the outcome to the callback on the
// main thread: onBefore (before the request is built), convertSuccess (on OkHttp's thread), then
// onSuccess or onError, then onAfter. A cancelled request (cancelTag) answers nothing, and neither
// does one sent by an application that has since been replaced (a host that starts the app anew).
package com.lzy.okgo.request;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseRequest<T, R extends BaseRequest> {
    /** The application that sent the request: its answer goes to that one alone. */
    private Context sentBy;

    protected final String url;
    protected final String method;
    protected final HttpParams params = new HttpParams();
    private Object tag;
    private long connTimeOut;

    protected BaseRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Connect timeout for this request alone, in milliseconds. */
    public R connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, Object value) {
        params.put(key, value);
        return (R) this;
    }

    /** False where the parameters travel in the URL query instead of the body. */
    protected boolean paramsInBody() {
        return true;
    }

    /** The request body: the parameters form-encoded, or null for a request without a body. */
    protected RequestBody generateBody() {
        if (!paramsInBody()) return null;
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return form.build();
    }

    public void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        RequestBody body = generateBody();
        HttpUrl.Builder requestUrl = HttpUrl.get(url).newBuilder();
        if (!paramsInBody()) {
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                requestUrl.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        Request request = new Request.Builder()
                .url(requestUrl.build())
                .method(method, body)
                .tag(tag)
                .build();
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        if (connTimeOut > 0) {
            client = client.newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build();
        }
        sentBy = OkGo.getContext();
        client.newCall(request).enqueue(new Callback() {
            private int retried;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && retried < OkGo.getInstance().getRetryCount()) {
                    retried++;
                    call.clone().enqueue(this);
                    return;
                }
                sendError(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    sendError(callback, call, response,
                            new IllegalStateException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                final T data;
                try {
                    data = callback.convertSuccess(response);
                } catch (Exception e) {
                    response.close();
                    sendError(callback, call, response, e);
                    return;
                }
                sendSuccess(callback, data, call, response);
            }
        });
    }

    private void sendSuccess(final AbsCallback<T> callback, final T data, final Call call, final Response response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled() || sentBy != OkGo.getContext()) return;
                callback.onSuccess(data, call, response);
                callback.onAfter(data, null);
            }
        });
    }

    private void sendError(final AbsCallback<T> callback, final Call call, final Response response, final Exception e) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled() || sentBy != OkGo.getContext()) return;
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }
}
