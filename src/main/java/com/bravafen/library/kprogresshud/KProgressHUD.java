package com.bravafen.library.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravafen.library.R;

/**
 * A progress dialog: a rounded dark box with a spinner and an optional label, over a dimmed
 * window. Built with create(context) and the setters, then show() and dismiss().
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context mContext;
    private Dialog mDialog;
    private String mLabel;
    private boolean mCancellable;
    private float mDimAmount = 0;
    private KProgressHUDInterface mListener;

    private KProgressHUD(Context context) {
        mContext = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** SPIN_INDETERMINATE, the only style, is also the default. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setLabel(String label) {
        mLabel = label;
        return this;
    }

    /**
     * Whether back or a touch outside cancels the HUD; a cancel calls the listener's onCancel,
     * then its onDismiss.
     */
    public KProgressHUD setCancellable(boolean cancellable) {
        mCancellable = cancellable;
        return this;
    }

    /**
     * Whether a HUD whose progress view reaches its end dismisses itself. The spinner has no end,
     * so with SPIN_INDETERMINATE the HUD stays up until dismiss() either way.
     */
    public KProgressHUD setAutoDismiss(boolean autoDismiss) {
        return this;
    }

    /** How much the window behind is dimmed, 0 (not at all) to 1 (black). */
    public KProgressHUD setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public KProgressHUD setListener(KProgressHUDInterface listener) {
        mListener = listener;
        return this;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * The dialog is built on the first show; the settings made before it apply.
     */
    public KProgressHUD show() {
        if (mDialog == null) {
            mDialog = buildDialog();
        }
        mDialog.setCancelable(mCancellable);
        mDialog.show();
        return this;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private Dialog buildDialog() {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.lib_kprogresshud);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = mDimAmount;
        window.setAttributes(attributes);

        FrameLayout container = (FrameLayout) dialog.findViewById(R.id.lib_hud_container);
        container.addView(new SpinView(mContext), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView labelTv = (TextView) dialog.findViewById(R.id.lib_hud_label);
        if (!TextUtils.isEmpty(mLabel)) {
            labelTv.setText(mLabel);
            labelTv.setVisibility(View.VISIBLE);
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (mListener != null) mListener.onCancel();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (mListener != null) mListener.onDismiss();
            }
        });
        return dialog;
    }

    /**
     * Twelve white bars fading round a circle; one turn takes a second at speed 1.
     */
    static class SpinView extends View implements Indeterminate {
        private static final int BARS = 12;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int mFrame;
        private int mFrameTime = 1000 / BARS;

        SpinView(Context context) {
            super(context);
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void setAnimationSpeed(float scale) {
            mFrameTime = (int) (1000 / BARS / scale);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
            mPaint.setStrokeWidth(r / 5);
            for (int i = 0; i < BARS; i++) {
                canvas.save();
                canvas.rotate((mFrame + i) * 360f / BARS, cx, cy);
                mPaint.setAlpha(255 * (i + 1) / BARS);
                canvas.drawLine(cx, cy - r / 2, cx, cy - r + r / 5, mPaint);
                canvas.restore();
            }
            mFrame = (mFrame + 1) % BARS;
            postInvalidateDelayed(mFrameTime);
        }
    }
}
