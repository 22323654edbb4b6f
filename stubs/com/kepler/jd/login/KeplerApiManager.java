// Stand-in for JD Kepler's com.kepler.jd.login.KeplerApiManager: JD sign-in and JD pages. Nothing
// is contacted: init succeeds, login signs in a local test user, and opening a page logs which
// page and parameters were asked for and reports STATUS_SHOWN. Callbacks come on the main thread.
package com.kepler.jd.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kepler.jd.Listener.ActionCallBck;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;

import org.json.JSONException;

public class KeplerApiManager {

    /** The status reported once a page has been "shown" (logged). */
    public static final int STATUS_SHOWN = 0;
    private static final String TAG = "KeplerApiManager";
    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The sign-in is kept only in memory, so each new process starts signed out.
     */
    private boolean loggedIn;

    /**
     * The key and secret are never checked, and the listener always gets onSuccess; the SDK can
     * answer onFailure.
     */
    public static void asyncInitSdk(Application application, String appKey, String appSecret,
                                    final AsyncInitListener listener) {
        INSTANCE.handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public void login(Activity activity, final LoginListener listener) {
        loggedIn = true;
        Log.d(TAG, "login (stand-in): signed in the test user");
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.authSuccess();
            }
        });
    }

    /** Answers onDateCall when signed in, onErrCall otherwise. */
    public void checkLoginState(final ActionCallBck callBck) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loggedIn) callBck.onDateCall(0, "logged in");
                else callBck.onErrCall(0, "not logged in");
            }
        });
    }

    public void openNavigationPage(KeplerAttachParameter parameter, Context context, OpenAppAction action,
                                   int timeOut) throws KeplerBufferOverflowException, JSONException {
        Log.d(TAG, "openNavigationPage timeOut=" + timeOut);
        shown(action);
    }

    public void openSearchPage(String key, KeplerAttachParameter parameter, Context context, OpenAppAction action,
                               int timeOut) throws KeplerBufferOverflowException, JSONException {
        Log.d(TAG, "openSearchPage key=" + key + " timeOut=" + timeOut);
        shown(action);
    }

    /**
     * This only logs the request: no page opens here, while the SDK shows the page in its web
     * view.
     */
    public void openJDUrlWebViewPage(String url, KeplerAttachParameter parameter) throws KeplerBufferOverflowException {
        Log.d(TAG, "openJDUrlWebViewPage " + url);
    }

    public void openItemDetailsWebViewPage(String itemId, KeplerAttachParameter parameter) throws KeplerBufferOverflowException {
        Log.d(TAG, "openItemDetailsWebViewPage itemId=" + itemId);
    }

    private void shown(final OpenAppAction action) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                action.onStatus(STATUS_SHOWN);
            }
        });
    }
}
