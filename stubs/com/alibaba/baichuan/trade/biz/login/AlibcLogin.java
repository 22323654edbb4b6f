// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.trade.biz.login.AlibcLogin: Taobao sign-in.
// Nothing is contacted: showLogin signs in a local test user and logout signs it out, each
// reporting success on the main thread.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        final Session s = new Session();
        s.openId = "tb-test-openid";
        s.nick = "tb_test_user";
        s.avatarUrl = "";
        s.openSid = "tb-test-opensid";
        session = s;
        Log.d("AlibcLogin", "showLogin (stand-in): signed in " + s.nick);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(0, s.openId, s.nick);
            }
        });
    }

    public boolean isLogin() {
        return session != null;
    }

    /** The signed-in user, or null when nobody is signed in. */
    public Session getSession() {
        return session;
    }

    public void logout(final AlibcLoginCallback callback) {
        session = null;
        Log.d("AlibcLogin", "logout (stand-in)");
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(0, null, null);
            }
        });
    }
}
