// Stand-in for Umeng's com.umeng.commonsdk.UMConfigure: the SDK's start-up; nothing is contacted.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import com.umeng.socialize.utils.ContextUtil;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
        ContextUtil.setContext(context);
        Log.d("UMConfigure", "init deviceType=" + deviceType);
    }
}
