/*
 * Builds a red, rounded, bold white-text label that starts hidden. It swaps its target for a
 * FrameLayout in the same slot of the target's parent, then adds the target and itself to that
 * container. Position and margin setters edit one shared LayoutParams object and reapply it. show
 * and hide only change visibility, so callers set the text themselves.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Count badge over a target view. The target is moved into a FrameLayout that takes its place
 * and layout params, and the badge sits in a corner of it. Margins are in dp.
 */
public class BadgeView extends TextView {

    /**
     * Corner values for setBadgePosition. Any other value leaves the gravity as it was.
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;

    /**
     * Kept as a field so setBadgeBackgroundColor can recolor the same drawable later.
     */
    private GradientDrawable background = new GradientDrawable();
    /**
     * The one params object that the setters edit and the container receives.
     */
    private FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public BadgeView(Context context, View target) {
        super(context);
        // Horizontal padding only, so the height comes from the text.
        int padding = dip(4);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextColor(Color.WHITE);
        background.setCornerRadius(dip(8));
        background.setColor(Color.RED);
        setBackgroundDrawable(background);
        setVisibility(GONE);

        // The target must already have a parent ViewGroup. Its index and layout params are read
        // before removal, so the container takes the same slot and size.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        // The target is removed first, because a view that still has a parent cannot be added to
        // the container.
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, targetParams);
        // The target fills the container, so the container's size is the target's old size.
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The default corner is top right, and the gravity is set before the params reach the
        // container.
        setBadgePosition(POSITION_TOP_RIGHT);
        // Added after the target, so the FrameLayout draws the badge on top of it.
        container.addView(this, params);
    }

    private int dip(int dp) {
        // Rounds to the nearest pixel: 4dp at density 2.625 gives 10.5 + 0.5, which becomes 11px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setBadgePosition(int position) {
        switch (position) {
            case POSITION_TOP_LEFT:
                params.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_TOP_RIGHT:
                params.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
        }
        // Reapplies the edited params so the new gravity takes effect.
        setLayoutParams(params);
    }

    public void setBadgeMargin(int margin) {
        setBadgeMargin(margin, margin);
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        // The same margin goes on opposite sides and is converted from dp; setBadgeMargin(5) at
        // density 2 gives 10px on every side.
        params.setMargins(dip(horizontal), dip(vertical), dip(horizontal), dip(vertical));
        setLayoutParams(params);
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
