/*
 * Forces the horizontal progress style with a maximum of 100. After the normal bar is drawn, it
 * writes the current progress followed by "%" at the bar's center.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar (0..100) with the percentage written in its middle.
 */
public class CustomProgressBar extends ProgressBar {

    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 12sp, scaled by scaledDensity so the text follows the user's font size setting.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ascent is negative, so this baseline puts the text's middle at half the height; height
        // 40, ascent -11 and descent 3 give a baseline of 24.
        float y = (getHeight() - textPaint.ascent() - textPaint.descent()) / 2;
        canvas.drawText(getProgress() + "%", getWidth() / 2, y, textPaint);
    }
}
