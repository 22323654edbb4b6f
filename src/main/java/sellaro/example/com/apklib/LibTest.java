/*
 * Static helpers that pass each Kepler web-view service call a fresh KeplerAttachParameter, a
 * callback and, where the call takes one, the shared timeOut, then report the outcome with toasts.
 * The login flow in loginTest checks the login state first. On the error callback it starts login,
 * and after a successful login it checks the state again through checkLoginStatus using the same
 * Handler. Failures when opening a page are printed. Only the navigation page's
 * KeplerBufferOverflowException is also shown to the user.
 */
package sellaro.example.com.apklib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.kepler.jd.Listener.ActionCallBck;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;

import org.json.JSONException;

public class LibTest {
    /**
     * Passed as the final argument to openNavigationPage and openSearchPage; its unit is defined
     * by that service, not here.
     */
    public static final int timeOut = 15;//可自定义

    public static String main() {

        return "";
    }

    /**
     * Starts login without checking the current state first. The switch has only a default branch,
     * so every error code gets a long toast, for example code 42 shows "42:authFailed".
     */
    public static void loginMethod(final Context context, final Activity activity) {
        LoginListener mLoginListener = new LoginListener() {
            @Override
            public void authSuccess() {

            }

            @Override
            public void authFailed(int errorCode) {
                switch (errorCode) {
                    default:
                        Toast.makeText(context, errorCode + ":authFailed", Toast.LENGTH_LONG).show();
                }
            }
        };
        KeplerApiManager.getWebViewService().login(activity, mLoginListener);
    }

    public static void getNavigation(final Context context) {


        // A new empty parameter object is built on each call, so no settings carry over from one
        // call to the next.
        KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
        final OpenAppAction mOpenAppAction = new OpenAppAction() {
            @Override
            public void onStatus(int i) {

            }
        };
        try {
            KeplerApiManager.getWebViewService().openNavigationPage(mKeplerAttachParameter, context, mOpenAppAction, timeOut);
        } catch (KeplerBufferOverflowException e) {
            e.printStackTrace();
            // The message text follows the fixed prefix; a JSONException in the branch below is
            // only printed, with no toast.
            Toast.makeText(context, "传参出错:" + e.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void searchJindong(String inputSearchKey, final Context context) {

        KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
        OpenAppAction mOpenAppAction = new OpenAppAction() {
            @Override
            public void onStatus(int i) {

            }
        };
        // Fallback keyword; TextUtils.isEmpty is true for both null and "", so either searches
        // this value. Any other input, even only spaces, is used as given.
        String key = "小米6";
        if (!TextUtils.isEmpty(inputSearchKey)) {
            key = inputSearchKey;
        }
        try {
            KeplerApiManager.getWebViewService().openSearchPage(key, mKeplerAttachParameter, context, mOpenAppAction, timeOut);
        } catch (KeplerBufferOverflowException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void openUrlforJindong(String url) {

        KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
        try {
            KeplerApiManager.getWebViewService().openJDUrlWebViewPage(url, mKeplerAttachParameter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }








    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one; every toast from the callbacks below is posted to it.
     */
    public static void loginTest(final Context mContext, final Activity activity) {
        final Handler mHandler = new Handler();
        KeplerApiManager.getWebViewService().checkLoginState(new ActionCallBck() {
            @Override
            public boolean onDateCall(int key, String info) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "已登录", Toast.LENGTH_SHORT).show();

                    }
                });
                return false;
            }

            @Override
            public boolean onErrCall(int key, String error) {
                // The error callback means the state check did not report a login, so login starts
                // here; a successful login posts a toast and then checks the state again.
                KeplerApiManager.getWebViewService().login(activity, new LoginListener() {
                    @Override
                    public void authSuccess() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "login成功", Toast.LENGTH_SHORT).show();
                                checkLoginStatus(mHandler);
                            }
                        });
                    }

                    @Override
                    public void authFailed(final int errCode) {
                        switch (errCode) {
                            // Codes 176 and 19 end silently; any other code posts a toast, so code
                            // 5 shows "5:authFailed".
                            case 176:
                            case 19:
                                break;
                            default:
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(mContext, errCode + ":authFailed", Toast.LENGTH_SHORT).show();
                                    }
                                });
                        }
                    }
                });

                return false;
            }
        });
    }

    /**
     * Needs a non-null Handler; both outcomes post a Runnable with an empty body, so the call
     * leaves no visible trace.
     */
    public static void checkLoginStatus(final Handler mHandler) {
        KeplerApiManager.getWebViewService().checkLoginState(new ActionCallBck() {
            @Override
            public boolean onDateCall(int key, String info) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
                return false;
            }

            @Override
            public boolean onErrCall(int key, String error) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
                return false;
            }
        });
    }

}
