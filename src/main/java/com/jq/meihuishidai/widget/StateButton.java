/*
 * Builds a two-state background from two rounded GradientDrawables whose colours and radius come
 * from XML attributes. The background is installed in the constructor, and the setters later
 * recolour these same drawables.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.jq.meihuishidai.R;

/**
 * Button with a rounded background in a normal and a pressed colour, from the attrs
 * normalBackgroundColor, pressedBackgroundColor and btnRadius, or from the setters.
 */
public class StateButton extends AppCompatButton {

    private GradientDrawable normalDrawable = new GradientDrawable();
    private GradientDrawable pressedDrawable = new GradientDrawable();

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateButton);
        int normal = a.getColor(R.styleable.StateButton_normalBackgroundColor, 0);
        normalDrawable.setColor(normal);
        // With no pressed colour the normal colour is used, so pressing shows no change; with
        // neither set, colour 0 is transparent.
        pressedDrawable.setColor(a.getColor(R.styleable.StateButton_pressedBackgroundColor, normal));
        float radius = a.getDimension(R.styleable.StateButton_btnRadius, 0);
        a.recycle();
        normalDrawable.setCornerRadius(radius);
        pressedDrawable.setCornerRadius(radius);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        // An empty state set matches every state, so it must be added after the pressed entry or
        // it would always win.
        background.addState(new int[]{}, normalDrawable);
        setBackgroundDrawable(background);
    }

    public void setNormalBackgroundColor(int color) {
        // Recolours the drawable already inside the state list, so the background updates without
        // being rebuilt.
        normalDrawable.setColor(color);
    }

    public void setPressedBackgroundColor(int color) {
        pressedDrawable.setColor(color);
    }
}
