// Stand-in for Umeng's com.umeng.socialize.UMShareAPI: third-party sign-in. Nothing is contacted:
// getPlatformInfo answers at once (on the main thread) with a local test user of that platform,
// in the keys the app reads (uid, unionid, screen_name, gender, profile_image_url, access_token).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        ContextUtil.setContext(context);
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /** The stand-in opens no platform screen, so no result is ever meant for it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String id = platform.name().toLowerCase() + "-test-user";
        final Map<String, String> data = new HashMap<>();
        data.put("uid", id);
        data.put("unionid", id);
        data.put("screen_name", platform.name().toLowerCase() + "_test_user");
        data.put("gender", "男");
        data.put("profile_image_url", "");
        data.put("access_token", id + "-token");
        Log.d("UMShareAPI", "getPlatformInfo (stand-in) " + platform + " appId=" + PlatformConfig.APP_IDS.get(platform) + " " + data);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 0, data);
            }
        });
    }
}
