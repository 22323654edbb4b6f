/*
 * Draws a gray full ring and, over it, a colored arc starting at 12 o'clock. The arc's sweep is
 * percent of 360 degrees. setTargetPercent tweens percent over one second and redraws on every
 * frame.
 */
package com.jq.meihuishidai.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that shows a percentage (0..100) as an arc from the top, clockwise. setTargetPercent
 * animates the arc from its current value to the target.
 */
public class CircleProgressBar extends View {

    /**
     * Holds the percentage currently drawn. Each animation frame writes to it.
     */
    private float percent;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 5dp wide, converted to pixels by density.
        paint.setStrokeWidth(5 * getResources().getDisplayMetrics().density);
    }

    public void setTargetPercent(float target) {
        // Starts from the value currently shown, so a new target carries on from wherever an
        // animation has reached.
        ValueAnimator animator = ValueAnimator.ofFloat(percent, target);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                percent = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by half the stroke width, because the stroke is centered on the arc's path and
        // would otherwise be cut off at the view edges.
        float half = paint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#FF5E5E"));
        // -90 degrees is 12 o'clock and a positive sweep runs clockwise: percent 25 sweeps 90
        // degrees, ending at 3 o'clock.
        canvas.drawArc(rect, -90, percent * 360 / 100, false, paint);
    }
}
