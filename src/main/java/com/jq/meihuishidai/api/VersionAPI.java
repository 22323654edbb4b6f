/*
 * Handles app updates with two calls, both tagged with the caller's Context for cancellation. One
 * posts type "0" to fetch the newest version record as an AppInfoBean. The other issues a GET to
 * any caller-supplied URL and streams the file into the FileCallback.
 */
package com.jq.meihuishidai.api;

import android.content.Context;

import com.jq.meihuishidai.bean.AppInfoBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;

public class VersionAPI {

    public static void getNewestVersionInfo(Context context, DialogCallback<LzyResponse<AppInfoBean>> dialogCallback) {
        OkGo.<LzyResponse<AppInfoBean>>post("http://shop-api.example/mhsd-api/v1/version/newest")
                .tag(context)
                .params("type", "0")
                .execute(dialogCallback);
    }

    public static void downLoad(Context context, String url, FileCallback dialogCallback) {
        OkGo.<File>get(url)
                .connTimeOut(3000)
                .tag(context)
                .execute(dialogCallback);
    }

}
