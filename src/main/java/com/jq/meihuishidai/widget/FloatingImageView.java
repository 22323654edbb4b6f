/*
 * Tracks raw screen coordinates for each touch. A move beyond the touch slop switches to dragging.
 * From then on, each move shifts the view by the finger's movement, kept within the parent, and
 * the rest of the gesture is consumed. Touches that never pass the slop go to ImageView, so normal
 * click handling applies.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Image button floating over the page that can be dragged around inside its parent; a touch
 * that does not move past the touch slop is a click.
 */
public class FloatingImageView extends ImageView {

    /**
     * The last finger position. It is reset after each drag step, so dx and dy are movements since
     * the previous event.
     */
    private float downX, downY;
    private boolean dragging;

    public FloatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // The slop test measures distance from the down point. setPressed(false) drops the
                // pressed look once the touch becomes a drag.
                if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging) {
                    View parent = (View) getParent();
                    // Kept fully inside the parent: with a parent 1080 wide and a view 150 wide, x
                    // 1000 plus dx 50 is capped at 930.
                    setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
                    downX = event.getRawX();
                    downY = event.getRawY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Consuming the up event of a drag stops ImageView from treating it as a
                    // click.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
