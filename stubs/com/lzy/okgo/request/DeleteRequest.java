// Stand-in for OkGo 2's com.lzy.okgo.request.DeleteRequest: a DELETE, its parameters in the URL query.
package com.lzy.okgo.request;

public class DeleteRequest<T> extends BaseRequest<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super(url, "DELETE");
    }

    @Override
    protected boolean paramsInBody() {
        return false;
    }
}
