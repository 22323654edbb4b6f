package com.jq.meihuishidai.openim;

import android.app.Activity;

import com.jq.meihuishidai.util.Logger;
import com.bravafen.library.utils.ToastUtils;

/**
 * Stand-in for the OpenIM ("YW") SDK chat window with customer service. There is no chat service
 * in this build: it logs in through OpenimLoginHelper, marks the conversation read (unread count
 * 0) and tells the user.
 */
public class OpenimChatHelper {

    public static void openServiceContact(final Activity activity) {
        OpenimLoginHelper helper = OpenimLoginHelper.getInstance();
        if (helper.isLoginSuccess) {
            openChat(activity);
        } else {
            helper.loginIm(activity, new Runnable() {
                @Override
                public void run() {
                    openChat(activity);
                }
            });
        }
    }

    private static void openChat(Activity activity) {
        Logger.d("OpenIM", "open customer service chat");
        OpenimLoginHelper.getInstance().setUnreadCount(0);
        ToastUtils.showShortToast(activity, "客服聊天暂未开放");
    }
}
