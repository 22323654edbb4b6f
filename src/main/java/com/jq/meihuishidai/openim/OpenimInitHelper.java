package com.jq.meihuishidai.openim;

import android.app.Application;

import com.jq.meihuishidai.util.Logger;

/**
 * Stand-in for the Alibaba OpenIM ("YW") SDK setup. No chat SDK is in this build: the openim
 * helpers keep the chat login and unread count locally and log what the SDK would do.
 */
public class OpenimInitHelper {

    public static void initYWSDK(Application application) {
        Logger.d("OpenIM", "initYWSDK (stand-in) for " + application.getPackageName());
    }
}
