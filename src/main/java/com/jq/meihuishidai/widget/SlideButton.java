/*
 * Draws a pill-shaped track with a white knob and keeps the on/off state in isChecked; a click
 * flips the flag, repaints, then notifies the listener.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Slide switch. A tap toggles it and tells the listener; setChecked changes it silently.
 * setClickable(false) or setEnabled(false) stops taps.
 */
public class SlideButton extends View implements View.OnClickListener {

    private boolean isChecked;
    private SlideButtonOnCheckedListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own click listener, so the standard click path drives toggling; another
        // setOnClickListener call would replace it and stop toggling.
        setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 50 by 30 dp unless the parent sets an exact size or a smaller limit.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(isChecked ? Color.parseColor("#FF5E5E") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob's radius is half the height minus 2px, sitting at the left end when off and the
        // right end when on: for 150 by 90 its centre x is 45 off and 105 on.
        canvas.drawCircle(isChecked ? w - r : r, r, r - 2, paint);
    }

    @Override
    public void onClick(View v) {
        isChecked = !isChecked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChangeListener(isChecked);
        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        invalidate();
    }

    public void setOnCheckedListener(SlideButtonOnCheckedListener listener) {
        this.listener = listener;
    }

    public interface SlideButtonOnCheckedListener {
        void onCheckedChangeListener(boolean isChecked);
    }
}
