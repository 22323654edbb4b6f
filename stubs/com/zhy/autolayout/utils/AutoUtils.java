// Stand-in for AutoLayout's com.zhy.autolayout.utils.AutoUtils: scales the sizes that a layout
// gives in px for the design screen (AutoLayoutConifg) to the device's screen. Widths, horizontal
// margins and paddings, and text sizes follow the screen width; heights and vertical margins and
// paddings follow the screen height. Sizes in dp, sp or from resources are left as they are.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.config.AutoLayoutConifg;

import java.util.Map;
import java.util.WeakHashMap;

public class AutoUtils {

    private static final String NS = "http://schemas.android.com/apk/res/android";
    private static final String[] ATTRS = {"layout_width", "layout_height", "layout_margin",
            "layout_marginLeft", "layout_marginTop", "layout_marginRight", "layout_marginBottom",
            "padding", "paddingLeft", "paddingTop", "paddingRight", "paddingBottom", "textSize"};

    /** px sizes read from the XML of views and layout params, waiting to be applied. */
    private static final Map<Object, float[]> PENDING = new WeakHashMap<>();

    /** Scales the view's own px sizes (its layout params, padding and text size), once. */
    public static void autoSize(View view) {
        apply(view, PENDING.remove(view));
    }

    public static void auto(View view) {
        autoSize(view);
    }

    /** Keeps the px sizes found in attrs for the view or layout params made from them. */
    public static void remember(Object viewOrParams, AttributeSet attrs) {
        float[] px = new float[ATTRS.length];
        boolean any = false;
        for (int i = 0; i < ATTRS.length; i++) {
            String v = attrs.getAttributeValue(NS, ATTRS[i]);
            px[i] = v != null && v.endsWith("px") ? Float.parseFloat(v.substring(0, v.length() - 2)) : Float.NaN;
            any |= !Float.isNaN(px[i]);
        }
        if (any) PENDING.put(viewOrParams, px);
    }

    /**
     * Called when a child joins an auto-sizing layout: scales what its XML gave in px, read with
     * the layout params the layout made for it, or else when the view itself was inflated.
     */
    public static void onChildAdded(View child) {
        float[] px = PENDING.remove(child.getLayoutParams());
        float[] own = PENDING.remove(child);
        apply(child, px != null ? px : own);
    }

    private static void apply(View view, float[] px) {
        if (px == null) return;
        int[] screen = AutoLayoutConifg.getInstance().getScreenSize(view.getContext());
        float sw = screen[0] / (float) AutoLayoutConifg.DESIGN_WIDTH;
        float sh = screen[1] / (float) AutoLayoutConifg.DESIGN_HEIGHT;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (!Float.isNaN(px[0])) lp.width = scale(px[0], sw);
            if (!Float.isNaN(px[1])) lp.height = scale(px[1], sh);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = scale(or(px[3], px[2]), sw, mlp.leftMargin);
                mlp.topMargin = scale(or(px[4], px[2]), sh, mlp.topMargin);
                mlp.rightMargin = scale(or(px[5], px[2]), sw, mlp.rightMargin);
                mlp.bottomMargin = scale(or(px[6], px[2]), sh, mlp.bottomMargin);
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(scale(or(px[8], px[7]), sw, view.getPaddingLeft()),
                scale(or(px[9], px[7]), sh, view.getPaddingTop()),
                scale(or(px[10], px[7]), sw, view.getPaddingRight()),
                scale(or(px[11], px[7]), sh, view.getPaddingBottom()));
        if (view instanceof TextView && !Float.isNaN(px[12])) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, px[12] * sw);
        }
    }

    private static float or(float specific, float general) {
        return Float.isNaN(specific) ? general : specific;
    }

    private static int scale(float px, float factor, int otherwise) {
        return Float.isNaN(px) ? otherwise : scale(px, factor);
    }

    /** A size that was not 0 stays at least 1 px. */
    private static int scale(float px, float factor) {
        int v = Math.round(px * factor);
        return v == 0 && px > 0 ? 1 : v;
    }
}
