/*
 * Adds session handling on top of JsonCallback without showing any dialog. Before a request, it
 * attaches the stored token as the uid parameter. After the request, it toasts on a connection
 * failure and resets the relogin lock when there was no error. On an error whose message contains
 * the session-timeout text, it posts a ReloginEven on the EventBus. That text matches the
 * exception JsonCallback throws for response code 1203.
 */
package com.jq.meihuishidai.callback;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.jq.meihuishidai.evenbus.ReloginEven;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.lzy.okgo.request.BaseRequest;
import com.bravafen.library.utils.ToastUtils;

import java.net.ConnectException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class DialogCallback<T> extends JsonCallback<T> {

    private Context mContext;

    /**
     * Every constructor stores the context in mContext, and isShow is never read.
     */
    public DialogCallback(Activity activity) {
        initDialog(activity);
    }

    public DialogCallback(Context activity) {
        initDialog(activity);
    }

    public DialogCallback(Fragment fragment) {
        initFragmentDialog(fragment);
    }

    public DialogCallback(Activity activity, boolean isShow) {
        mContext = activity;
    }

    public DialogCallback(Fragment fragment, boolean isShow) {
        mContext = fragment.getActivity();
    }

    private void initDialog(Activity activity) {
        mContext = activity;
    }

    private void initDialog(Context activity) {
        mContext = activity;
    }

    private void initFragmentDialog(Fragment fragment) {
        mContext = fragment.getActivity();
    }

    private void initKProgressHUD(Context mContext) {
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // JsonCallback.onBefore has already done the same token lookup through the App instance.
        // This one reads preferences through mContext instead.
        String token = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
        if (!TextUtils.isEmpty(token))
            request.params("uid",token);
    }

    @Override
    public void onAfter(@Nullable T t, @Nullable Exception e) {
        super.onAfter(t, e);
        // A ConnectException is the only error that produces a user-visible toast here. Other
        // exceptions show nothing.
        if(e instanceof ConnectException){
            ToastUtils.showShortToast(mContext, "网络连接不可用，请稍后重试");
        }else if (e != null && !TextUtils.isEmpty(e.getMessage()))
            {

        }
        // A null exception means the request completed normally. Only in that case is RELOGIN_LOCK
        // written back to false.
        if(e == null){
            SharedPreferencesUtil.getInstance(mContext).putBoolean(SharedPreferencesUtil.RELOGIN_LOCK,false);
        }

    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // getMessage is checked for null first because calling contains on null would throw. The
        // match depends on the wording JsonCallback uses for code 1203.
        if(e.getMessage() != null && e.getMessage().contains("会话超时")){
            EventBus.getDefault().post(new ReloginEven());
        }
    }
}
