/*
 * Shows the 活动 guide as an untitled dialog with a transparent background, positioned over a target
 * area whose top and height the caller supplies through setTop before the dialog is shown. Tapping
 * either guide image records confirmation and dismisses the dialog. Because the dialog cannot be
 * cancelled, only those taps close it, and onDismiss then posts a GuideActivityEven on the default
 * EventBus.
 */
package com.jq.meihuishidai.activity.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.evenbus.GuideActivityEven;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动向导弹窗
 */
public class GuideActivityDialogFragment extends DialogFragment {
    public static final String TAG = GuideActivityDialogFragment.class.getSimpleName();
    private boolean confirm = false;
	 /**
	  * Position and size of the target area, read once when the window is laid out in
	  * onCreateView; zero unless setTop ran first.
	  */
	 private int top;
	 private int height;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With cancel disabled, back and outside touches do not close the dialog, so confirm is
        // always true by the time it is dismissed.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_guide_activity, (ViewGroup) window.findViewById(android.R.id.content), false);
        ImageView upIV = (ImageView) view.findViewById(R.id.guideActivity_up_iv);
        upIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm = true;
                dismiss();
            }
        });
        view.findViewById(R.id.guideActivity_down_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm = true;
                dismiss();
            }
        });
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = window.getAttributes();
        Bitmap bitmapUp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_guide_activity);
        Bitmap bitmapDown = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_guide_bind_down);
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        lp.x = 20;
        // Offsets the window from the target's top by the up image's height, plus half the space
        // the down image leaves: top 300, height 100, up 120 px, down 60 px gives 300 − 120 + (100
        // − 60) / 2 = 200.
        lp.y = top-bitmapUp.getHeight()+(height - bitmapDown.getHeight()) / 2;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return view;
    }

    public void setTop(int top, int height) {
        this.top = top;
        this.height = height;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The event is posted only after a tap set confirm, so subscribers react to a confirmed
        // guide.
        if (confirm) {
            EventBus.getDefault().post(new GuideActivityEven());
        }
    }
}
