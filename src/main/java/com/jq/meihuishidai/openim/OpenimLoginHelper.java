package com.jq.meihuishidai.openim;

import android.content.Intent;

import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.JsonCallback;
import com.jq.meihuishidai.receiver.YWNotificationReceiver;
import com.jq.meihuishidai.util.Logger;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for the OpenIM ("YW") SDK login: the chat account comes from the app server
 * (UserAPI.getIMAccount) and the login state and unread count are kept here. A change of the
 * count is broadcast to YWNotificationReceiver.
 */
public class OpenimLoginHelper {

    private static OpenimLoginHelper sInstance;

    /**
     * Reset to false at each app sign-in, so the next chat opening logs in with the new account.
     */
    public boolean isLoginSuccess = false;
    private Map<String, Object> imAccount;
    private YWNotificationReceiver ywReceiver;

    public static synchronized OpenimLoginHelper getInstance() {
        if (sInstance == null) sInstance = new OpenimLoginHelper();
        return sInstance;
    }

    /**
     * Fetches the chat account and runs onLogin once logged in.
     */
    public void loginIm(Object tag, final Runnable onLogin) {
        UserAPI.getIMAccount(tag, new JsonCallback<LzyResponse<Map<String, Object>>>() {
            @Override
            public void onSuccess(LzyResponse<Map<String, Object>> lzyResponse, Call call, Response response) {
                imAccount = lzyResponse.data;
                isLoginSuccess = true;
                Logger.d("OpenIM", "login " + imAccount);
                onLogin.run();
            }
        });
    }

    public void loginOutIm() {
        isLoginSuccess = false;
        imAccount = null;
        setUnreadCount(0);
        Logger.d("OpenIM", "logout");
    }

    void setUnreadCount(int count) {
        Intent intent = new Intent(YWNotificationReceiver.ACTION);
        intent.putExtra(YWNotificationReceiver.EXTRA_UNREAD, count);
        App.getInstance().sendBroadcast(intent);
    }

    public YWNotificationReceiver getYwReceiver() {
        return ywReceiver;
    }

    public YWNotificationReceiver initYWReceiver() {
        ywReceiver = new YWNotificationReceiver();
        return ywReceiver;
    }
}
