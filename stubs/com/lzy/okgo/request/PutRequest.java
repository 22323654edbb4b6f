// Stand-in for OkGo 2's com.lzy.okgo.request.PutRequest: a PUT with form-encoded parameters.
package com.lzy.okgo.request;

public class PutRequest<T> extends BaseRequest<T, PutRequest<T>> {

    public PutRequest(String url) {
        super(url, "PUT");
    }
}
