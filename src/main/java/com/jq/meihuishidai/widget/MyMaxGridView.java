/*
 * A GridView that measures itself as tall as its content instead of limiting itself to the
 * parent's height. When isSingle is set, it also sizes its width to its content. onMeasure
 * replaces the incoming specs with AT_MOST specs of a very large size before handing them to
 * GridView.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自定义高度的Gridview
 *
 */

public class MyMaxGridView extends GridView {

    /**
     * Read on every measure. A change made through setSingle applies from the next measure pass.
     */
    boolean isSingle = false;

    public MyMaxGridView(Context context) {
        super(context);
    }

    public MyMaxGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMaxGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isSingle) {
            // An AT_MOST limit this large lets GridView report the full extent of its rows and
            // columns rather than being held to the parent's size.
            int heightMes=MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
            int widthMes=MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
            super.onMeasure(widthMes, heightMes);
        } else {
            int heightMes = MeasureSpec.makeMeasureSpec(536870911,
                    MeasureSpec.AT_MOST);
            // Only the height is replaced here. The width keeps the spec given by the parent.
            super.onMeasure(widthMeasureSpec, heightMes);
        }
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }
}
