/*
 * Shows a single notice (title, creation time and scrollable HTML body) in an untitled,
 * wrap-content dialog. It closes on its close icon or by itself once a five-second countdown runs
 * out. The caller must set noticeBean before the dialog is shown, because onCreateView and onStart
 * read its fields. onStart reports the notice as read through CommitAPI using blbl_id, and the
 * success handler ignores the reply. The Handler created in onCreateView is shared by countDown,
 * which posts the ticks, and onDismiss, which drops any tick still pending.
 */
package com.jq.meihuishidai.activity.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.CommitAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.NoticeBean;
import com.jq.meihuishidai.callback.DialogCallback;

import okhttp3.Call;
import okhttp3.Response;

public class NoticeDialogFragment extends DialogFragment {

    public static final String TAG = NoticeDialogFragment.class.getSimpleName();

    public NoticeBean noticeBean;

    private Handler mHandler;
    private TextView countDownTv;
    /**
     * Seconds left, from 5 at each showing. Each countDown tick lowers it by one and dismisses the
     * dialog when it reaches 0; a dismissed dialog's ticks stop.
     */
    private int limitTime = 5;

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every onStart, for example when the host returns to the foreground, so the
        // read report can be sent more than once.
        CommitAPI.noticeRead(getActivity(), noticeBean.blbl_id, new DialogCallback<LzyResponse<Object>>(getActivity(), false) {
            @Override
            public void onSuccess(LzyResponse<Object> objectLzyResponse, Call call, Response response) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Window window = getDialog().getWindow();

        // Handler() binds to the looper of the thread that creates it, so ticks run on that same
        // thread and can update countDownTv.
        mHandler = new Handler();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_notice, (ViewGroup) window.findViewById(android.R.id.content), false);

        ((TextView) view.findViewById(R.id.dialog_notice_title_tv)).setText(noticeBean.title);
        ((TextView) view.findViewById(R.id.dialog_notice_time_tv)).setText(noticeBean.create_time);

        TextView contentTV = (TextView) view.findViewById(R.id.dialog_notice_content_tv);
        contentTV.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The body is wrapped in html/body tags before Html.fromHtml. A null content field becomes
        // the literal text "null" through string concatenation.
        contentTV.setText(Html.fromHtml("<html><body>" + noticeBean.content + "</body></html>"));

        countDownTv = (TextView) view.findViewById(R.id.dialog_notice_countDown_tv);
        // The count is reset here so a recreated view counts down from 5 again rather than from a
        // leftover value.
        limitTime = 5;
        countDownTv.setText(limitTime + "s后关闭");
        countDown();

        view.findViewById(R.id.dialog_notice_close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        return view;
    }

    /**
     * Each tick re-posts itself one second later. Starting from 5, the dialog closes on the fifth
     * tick, about 5 s after the first call.
     */
    private void countDown() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                limitTime--;
                if (limitTime == 0) {
                    // dismissAllowingStateLoss is used because a tick can fire after the host has
                    // saved its state, where plain dismiss() would throw IllegalStateException.
                    dismissAllowingStateLoss();
                } else {
                    countDownTv.setText(limitTime + "s后关闭");
                    countDown();
                }
            }
        }, 1000);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Passing null removes every pending runnable of this handler. Without this, closing early
        // through the icon would leave a tick that keeps re-posting.
        mHandler.removeCallbacksAndMessages(null);
    }
}
