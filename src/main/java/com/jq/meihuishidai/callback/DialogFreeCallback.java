/*
 * Wraps JsonFreeCallback with a spinning loading HUD, plus the same token and error handling as
 * DialogCallback. A constructor builds the HUD. onBefore adds the uid token and shows the HUD.
 * onAfter toasts on connection failure, resets the relogin lock on success and hides the HUD. The
 * HUD's dismiss listener cancels OkGo requests tagged with mContext, so requests must carry that
 * same context as their tag to be affected.
 */
package com.jq.meihuishidai.callback;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.bravafen.library.kprogresshud.KProgressHUD;
import com.bravafen.library.kprogresshud.KProgressHUDInterface;
import com.bravafen.library.utils.ToastUtils;

import java.net.ConnectException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class DialogFreeCallback<T> extends JsonFreeCallback<T> {

    private Context mContext;
    private KProgressHUD mHud;

    public DialogFreeCallback(Activity activity) {
        initDialog(activity);
    }

    public DialogFreeCallback(Context activity) {
        initDialog(activity);
    }

    public DialogFreeCallback(Fragment fragment) {
        initFragmentDialog(fragment);
    }

    /**
     * With isShow false no HUD is built and mHud stays null. onBefore and onAfter then skip all
     * HUD work but still handle the token and errors.
     */
    public DialogFreeCallback(Activity activity, boolean isShow) {
        mContext = activity;
        if (isShow) {
            initDialog(activity);
        }
    }

    /**
     * Fragment version of the constructor above. The context is the fragment's host activity.
     */
    public DialogFreeCallback(Fragment fragment, boolean isShow) {
        mContext = fragment.getActivity();
        if (isShow) {
            initFragmentDialog(fragment);
        }
    }

    private void initDialog(Activity activity) {
        mContext = activity;
        initKProgressHUD(activity);
    }

    private void initDialog(Context activity) {
        mContext = activity;
        initKProgressHUD(activity);
    }

    private void initFragmentDialog(Fragment fragment) {
        mContext = fragment.getActivity();
        initKProgressHUD(mContext);
    }

    /**
     * 加载进度框的设置
     */
    private void initKProgressHUD(Context context) {
        // The label is read through mContext, so each caller assigns mContext before calling this.
        // Turning auto-dismiss off leaves the HUD visible until onAfter dismisses it.
        mHud = KProgressHUD.create(context);
        mHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        mHud.setLabel(mContext.getResources().getString(R.string.dialog_loading));
        mHud.setCancellable(true);
        mHud.setAutoDismiss(false);
        mHud.setDimAmount(0.5f);
        mHud.setListener(new KProgressHUDInterface() {
            @Override
            public void onCancel() {               }

            @Override
            public void onDismiss() {
                // Cancels by tag, so only requests whose tag is this same context object are
                // stopped.
                OkGo.getInstance().cancelTag(mContext);
            }
        });
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        String token = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
        if (!TextUtils.isEmpty(token))
            request.params("uid",token);
        // Any exception from showing the HUD is logged and swallowed, so the request still goes
        // ahead.
        try {
            if (mHud != null && !mHud.isShowing()) {
                mHud.show();
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    @Override
    public void onAfter(@Nullable T t, @Nullable Exception e) {
        super.onAfter(t, e);
        if(e instanceof ConnectException){
            ToastUtils.showShortToast(mContext, "网络连接不可用，请稍后重试");
        }else if (e != null && !TextUtils.isEmpty(e.getMessage()))
            {

        }
        if(e == null){
            SharedPreferencesUtil.getInstance(mContext).putBoolean(SharedPreferencesUtil.RELOGIN_LOCK,false);
        }
        // HUD dismissal runs after the relogin-lock update, so a failure while hiding the HUD
        // cannot skip that update.
        try {
            if (mHud != null && mHud.isShowing()) {
                mHud.dismiss();
            }
        } catch (Exception exception) {
            Logger.e(exception);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // Unlike DialogCallback, a session-timeout message posts no relogin event here.
        super.onError(call, response, e);
        if(e.getMessage() != null && e.getMessage().contains("会话超时")){
        }
    }
}
