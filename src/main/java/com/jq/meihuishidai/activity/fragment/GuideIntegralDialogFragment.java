/*
 * Shows the 积分 guide as an untitled, transparent, wrap-content dialog pinned to the bottom centre.
 * Tapping either the description image or the icon image sets confirm and dismisses the dialog,
 * and onDismiss then posts a GuideIntegralEven on the default EventBus. Cancelling is left at the
 * DialogFragment default, so back or an outside touch closes it without confirm and without an
 * event.
 */
package com.jq.meihuishidai.activity.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.evenbus.GuideIntegralEven;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分向导弹窗
 */
public class GuideIntegralDialogFragment extends DialogFragment {
    public static final String TAG = GuideIntegralDialogFragment.class.getSimpleName();

    /**
     * Set only by the two image taps, and checked in onDismiss to tell a confirmed close from a
     * cancel.
     */
    private boolean confirm = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflates against the window's content view for layout parameters without attaching, and
        // the view is returned for the dialog to show.
        View view = inflater.inflate(R.layout.dialog_guide_integral, (ViewGroup) window.findViewById(android.R.id.content), false);
        view.findViewById(R.id.guide_integral_desc_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm = true;
                dismiss();
            }
        });
        view.findViewById(R.id.guide_integral_icon_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm = true;
                dismiss();
            }
        });
        // Colour 0 is fully transparent, so only the inflated images are visible; wrap-content
        // keeps the window as small as they are.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A back press or outside touch still reaches onDismiss, but confirm is false then, so
        // nothing is posted.
        if (confirm) {
            EventBus.getDefault().post(new GuideIntegralEven());
        }
    }
}
