/*
 * Wraps OkGo's string callback with a spinner ProgressDialog that is shown in onBefore and
 * dismissed in onAfter. It adds the stored token as a Token request parameter and toasts any
 * failure message. Any dismissal of the dialog, by the user or by onAfter, cancels the OkGo
 * requests tagged with the owning activity or fragment, so requests that should stop with the
 * dialog must use that object as their tag.
 */
package com.jq.meihuishidai.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Window;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.bravafen.library.utils.ToastUtils;

import java.net.ConnectException;

/**
 * 带加载对话框的字符串请求回调
 */

public abstract class StringDialogCallback extends StringCallback {

    private ProgressDialog dialog;
    /**
     * Context used for the dialog text and the toasts; for a fragment it is the host activity.
     */
    private Context mContext;

    public StringDialogCallback(Activity context) {
        initDialog(context);
    }

    public StringDialogCallback(Fragment fragment) {
        initFragmentDialog(fragment);
    }

    private void initDialog(final Activity context) {
        this.mContext = context;
        this.dialog = new ProgressDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(mContext.getResources().getString(R.string.dialog_loading));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This runs on every dismissal, including the one in onAfter, so finishing one
                // request also cancels any other request still tagged with this activity.
                OkGo.getInstance().cancelTag(context);//当Dialog里面的内容是一个网络请求时，加上取消标签能优化体验
            }
        });
    }

    private void initFragmentDialog(final Fragment fragment) {
        // The fragment must already be attached: otherwise getActivity() returns null and the
        // getResources() call below throws.
        this.mContext = fragment.getActivity();
        this.dialog = new ProgressDialog(fragment.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(mContext.getResources().getString(R.string.dialog_loading));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OkGo.getInstance().cancelTag(fragment);//当Dialog里面的内容是一个网络请求时，加上取消标签能优化体验
            }
        });
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        //请求前，添加公共参数
        String token = SharedPreferencesUtil.getInstance(App.getInstance()).getString(SharedPreferencesUtil.TOKEN);
        if (!TextUtils.isEmpty(token)) {
            request.params("Token", token);
        }
        // The isShowing check keeps a callback that is reused for several requests from showing
        // the dialog twice.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onAfter(@Nullable String s, @Nullable Exception e) {
        super.onAfter(s, e);
        // A ConnectException gets a fixed toast; any other exception toasts its own message when
        // it has one, and a null exception, which means success, shows nothing.
        if (e instanceof ConnectException){
            ToastUtils.showShortToast(mContext, "\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        } else if (e != null && !TextUtils.isEmpty(e.getMessage())){
            ToastUtils.showShortToast(mContext, e.getMessage());
        }

        // The dialog is dismissed on both success and failure, which also triggers the
        // cancel-by-tag listener.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
