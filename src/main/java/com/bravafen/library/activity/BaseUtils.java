package com.bravafen.library.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class BaseUtils {

    /**
     * Sends the app-local broadcast "<package>.broadcast" with the action in the "intent" extra;
     * BaseActivity's receiver hands it to onReceiveBroadcast.
     */
    public static void sendBroadcast(Context context, int action) {
        Intent intent = new Intent(context.getPackageName() + ".broadcast");
        intent.putExtra("intent", action);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
