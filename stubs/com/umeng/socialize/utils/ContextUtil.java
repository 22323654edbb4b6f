// Stand-in for Umeng's com.umeng.socialize.utils.ContextUtil: the application context that the
// Umeng SDK was started with (UMConfigure.init, UMShareAPI.get).
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context context;

    public static void setContext(Context c) {
        context = c.getApplicationContext();
    }

    public static String getPackageName() {
        return context.getPackageName();
    }
}
