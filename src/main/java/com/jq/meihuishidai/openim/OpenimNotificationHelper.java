package com.jq.meihuishidai.openim;

import com.jq.meihuishidai.util.Logger;

/**
 * Stand-in for the OpenIM ("YW") SDK's message notification switch: keeps the setting locally.
 */
public class OpenimNotificationHelper {

    private static boolean notificationEnabled = true;

    public static void setNotification(boolean enable) {
        notificationEnabled = enable;
        Logger.d("OpenIM", "notification " + (enable ? "on" : "off"));
    }
}
