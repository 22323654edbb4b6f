package com.jq.meihuishidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The GIF slot of the picture preview dialog; the dialog only shows, hides and clicks it.
 */
public class MyView extends ImageView {

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
