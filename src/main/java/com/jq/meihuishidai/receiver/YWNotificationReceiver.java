package com.jq.meihuishidai.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the chat's unread-count broadcast (ACTION, the count in EXTRA_UNREAD, sent by
 * OpenimLoginHelper) and hands the count to its Message listener.
 */
public class YWNotificationReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.taobaoke.broadcast.YWUnreadMessage";
    public static final String EXTRA_UNREAD = "totalUnread";

    private Message message;

    public void setMessage(Message message) {
        this.message = message;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (message != null) {
            message.updateUnReadMsg(intent.getIntExtra(EXTRA_UNREAD, 0));
        }
    }

    public interface Message {
        void updateUnReadMsg(int totalUnread);
    }
}
