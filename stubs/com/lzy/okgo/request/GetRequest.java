// Stand-in for OkGo 2's com.lzy.okgo.request.GetRequest: a GET, its parameters in the URL query.
package com.lzy.okgo.request;

public class GetRequest<T> extends BaseRequest<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url, "GET");
    }

    @Override
    protected boolean paramsInBody() {
        return false;
    }
}
