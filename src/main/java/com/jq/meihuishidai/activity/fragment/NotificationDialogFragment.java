/*
 * Shows an untitled, wrap-content dialog with a transparent window background that offers a way
 * into the system settings. The close icon only dismisses it. The set button opens the settings
 * through GrantUtil.toSetting, using the activity that App records as current rather than this
 * fragment's host. The button logs any exception from that call and dismisses the dialog in every
 * case. onStart adds nothing beyond the superclass.
 */
package com.jq.meihuishidai.activity.fragment;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.util.GrantUtil;
import com.jq.meihuishidai.util.Logger;

public class NotificationDialogFragment extends DialogFragment {

    public static final String TAG = NotificationDialogFragment.class.getSimpleName();


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Window window = getDialog().getWindow();

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_notification, (ViewGroup) window.findViewById(android.R.id.content), false);

        view.findViewById(R.id.dialog_notification_close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.dialog_notification_set_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from opening the settings is caught and logged, so the dismiss
                    // call below still runs even when that step fails.
                    GrantUtil.toSetting(App.getInstance().mCurrentActivity);
                } catch (Exception e) {
                    Logger.e(e);
                }
                dismiss();
            }
        });

        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        return view;
    }

}
