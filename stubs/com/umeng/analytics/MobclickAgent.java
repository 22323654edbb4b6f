// Stand-in for Umeng's com.umeng.analytics.MobclickAgent: usage statistics. Nothing is sent; each
// event is logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Every method here only writes a debug log line, whereas Umeng's agent records sessions and
 * events and uploads them.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        Log.d(TAG, "scenario " + type);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onProfileSignIn(String provider, String userId) {
        Log.d(TAG, "sign-in " + provider + " " + userId);
    }
}
