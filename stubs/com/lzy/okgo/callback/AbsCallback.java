// Stand-in for OkGo 2's com.lzy.okgo.callback.AbsCallback: what a request reports to, in this
// order: onBefore (caller's thread, before the request is built, so it may still add params),
// convertSuccess (OkHttp's thread), then onSuccess or onError, then onAfter (main thread).
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> implements Converter<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no answer came (connection failure, cancel). */
    public void onError(Call call, Response response, Exception e) {
    }

    /**
     * Main thread, while a download is saved: bytes so far, total bytes (-1 if unknown), the
     * fraction done (0 to 1) and the speed in bytes per second.
     */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    /** t is the converted result after onSuccess, or null after onError, where e is set. */
    public void onAfter(T t, Exception e) {
    }
}
